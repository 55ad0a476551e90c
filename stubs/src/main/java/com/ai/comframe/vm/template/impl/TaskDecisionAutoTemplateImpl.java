/*
 * Stand-in for the base workflow engine's automatic decision template: an automatic task template.
 */
package com.ai.comframe.vm.template.impl;

import com.ai.comframe.vm.template.WorkflowTemplate;

import org.dom4j.Element;

public class TaskDecisionAutoTemplateImpl extends TaskAutoTemplateImpl {

	public TaskDecisionAutoTemplateImpl(WorkflowTemplate aWorkflowTemplate, Element item) {
		super(aWorkflowTemplate, item);
	}

	public TaskDecisionAutoTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type) {
		super(aWorkflowTemplate, type);
	}
}
