/*
 * Checks the Java source that the workflow task templates generate from dom4j task XML. task
 * builds an automatic task element whose autodeal holds centre code c1, service code svc.Bill and
 * one chosen attribute. code switches a template to async mode and renders it at indent 0. The
 * tests cover sync and MQ generation, the warning when no service is set, the user, decision and
 * start templates, and a deal bean that reads back what it writes.
 */
package com.ai.comframe.vm.ex.template.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ai.comframe.vm.template.WorkflowTemplate;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;
import org.junit.jupiter.api.Test;

class ExTaskTemplatesTest {

	private static Element task(String returnAttribute) throws Exception {
		return DocumentHelper.parseText("<task id='7' tasktype='auto' label='Bill' deal-type='sync' organizeid='org1'>"
				+ "<autodeal " + returnAttribute + "><centercode>c1</centercode><servicecode>svc.Bill</servicecode></autodeal></task>")
				.getRootElement();
	}

	private static String code(ExTaskAutoTemplateImpl template) {
		StringBuffer out = new StringBuffer();
		// Every template rendered through this helper is set to async first, so all expected text
		// is async output.
		template.setAsync();
		template.toJavaCode(out, 0);
		return out.toString();
	}

	@Test
	void autoTemplateKeepsDealTypeAndEmitsTheGeneratorThatMqAndAsyncChoose() throws Exception {
		ExTaskAutoTemplateImpl sync = new ExTaskAutoTemplateImpl(new WorkflowTemplate("wf", false), task("isreturn='true'"));
		// The auto template is expected to keep the task element it was given, deal-type included.
		assertEquals("sync", sync.getElement().attributeValue("deal-type"));
		String normalSync = code(sync);
		// Generated code is expected to begin by putting the service code into $inParameter; the
		// full text is the failure message.
		assertTrue(normalSync.startsWith("$inParameter.put(\"$serviceCode\", \"svc.Bill\");"), normalSync);
		assertTrue(normalSync.contains("$bpmContext.put(\"svc.Bill\", new com.ai.comframe.vm.ex.manager.ServiceAsyncInvoke($inParameter).call());"));

		// The workflow template is built with true here and autodeal has no isreturn; the code is
		// expected to set the useMQ flag and log an mq=true submission.
		String mqAsync = code(new ExTaskAutoTemplateImpl(new WorkflowTemplate("wf", true), task("")));
		assertTrue(mqAsync.contains("$inParameter.put(\"useMQ\", \"true\");"), mqAsync);
		assertTrue(mqAsync.contains("logger.info(\"async service svc.Bill submitted, mq=true\");"));

		StringBuffer warn = new StringBuffer();
		// Built from a type name instead of an element, so no service is set and the warning line
		// is the whole output.
		new ExTaskAutoTemplateImpl(new WorkflowTemplate("wf", false), "auto").toJavaCode(warn, 0);
		assertEquals("logger.warn(\"No service is set for the node Automatic task)\");", warn.toString());
	}

	@Test
	void userDecisionAndStartTemplatesFromXml() throws Exception {
		WorkflowTemplate workflow = new WorkflowTemplate("wf", false);
		ExTaskUserTemplateImpl user = new ExTaskUserTemplateImpl(workflow, task(""));
		assertEquals("org1", user.getOrganizeId());
		// Unlike the auto template, the user template's element is expected to lack deal-type even
		// though the task XML has one.
		assertNull(user.getElement().attributeValue("deal-type"));
		assertTrue(code(user).contains("new com.ai.comframe.vm.ex.manager.ServiceAsyncInvoke($inParameter).call()"));

		assertTrue(code(new ExTaskDecisionAutoTemplateImpl(workflow, task(""))).contains("svc.Bill"));
		StringBuffer start = new StringBuffer();
		new ExTaskStartTemplateImpl(workflow, "start").toJavaCode(start, 0);
		// A start template built from a name is expected to generate no code at all.
		assertEquals("", start.toString());
	}

	@Test
	void dealBeanReadsWhatItWrites() throws Exception {
		// The bean reads the autodeal element, which carries isreturn='true'.
		ExTaskDealBean bean = new ExTaskDealBean(task("isreturn='true'").element("autodeal"));
		// addElement is expected to write the bean's values into the fresh element and return it,
		// so a second bean can read them back.
		ExTaskDealBean copy = new ExTaskDealBean(bean.addElement(DocumentHelper.createElement("autodeal")));
		assertEquals("c1", copy.getCenterCode());
		assertEquals("svc.Bill", copy.getServiceCode());
		// A service name that was never set is expected to read back as an empty string, not null.
		assertEquals("", copy.getServiceName());
		assertTrue(copy.isHaveReturn());
	}
}
