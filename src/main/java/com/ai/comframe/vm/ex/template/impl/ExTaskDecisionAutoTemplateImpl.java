/*
 * Builds the template for an automatic decision node on top of ExTaskAutoTemplateImpl. It also
 * builds a TaskDecisionAutoTemplateImpl from the same element or type. Accessors and code
 * generation come from ExTaskAutoTemplateImpl and its own delegate.
 */
package com.ai.comframe.vm.ex.template.impl;

import com.ai.comframe.vm.common.TaskConfig;
import com.ai.comframe.vm.template.TaskDecisionAutoTemplate;
import com.ai.comframe.vm.template.WorkflowTemplate;
import com.ai.comframe.vm.template.impl.TaskDecisionAutoTemplateImpl;

import org.dom4j.Element;

public class ExTaskDecisionAutoTemplateImpl extends ExTaskAutoTemplateImpl implements TaskDecisionAutoTemplate {

	private TaskDecisionAutoTemplateImpl taskDecisionAutoTemplate;

	public ExTaskDecisionAutoTemplateImpl(WorkflowTemplate aWorkflowTemplate, Element item) {
		super(aWorkflowTemplate, item);

		taskDecisionAutoTemplate = new TaskDecisionAutoTemplateImpl(aWorkflowTemplate, item);
	}

	public ExTaskDecisionAutoTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type) {
		// The title comes from the TaskConfig entry for the type and goes through the protected
		// parent constructor.
		super(aWorkflowTemplate, type, TaskConfig.getInstance().getTaskConfigItem(type).title);

		taskDecisionAutoTemplate = new TaskDecisionAutoTemplateImpl(aWorkflowTemplate, type);
	}
}
