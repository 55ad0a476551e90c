/*
 * Start node template that inherits construction and state from TaskStartTemplateImpl but
 * overrides toJavaCode to write nothing, so start nodes add no text to generated code.
 */
package com.ai.comframe.vm.ex.template.impl;

import com.ai.comframe.vm.template.WorkflowTemplate;
import com.ai.comframe.vm.template.impl.TaskStartTemplateImpl;

import org.dom4j.Element;

public class ExTaskStartTemplateImpl extends TaskStartTemplateImpl {

	public ExTaskStartTemplateImpl(WorkflowTemplate aWorkflowTemplate, Element item) {
		super(aWorkflowTemplate, item);
	}

	public ExTaskStartTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type) {
		super(aWorkflowTemplate, type);
	}

	@Override
	public void toJavaCode(StringBuffer out, int indent) {
	}

}
