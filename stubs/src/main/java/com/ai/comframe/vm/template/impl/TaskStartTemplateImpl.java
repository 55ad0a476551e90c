/*
 * Stand-in for the base workflow engine's start node template: the base task state.
 */
package com.ai.comframe.vm.template.impl;

import com.ai.comframe.vm.common.TaskConfig;
import com.ai.comframe.vm.template.WorkflowTemplate;

import org.dom4j.Element;

public class TaskStartTemplateImpl extends TaskBaseTemplateImpl {

	public TaskStartTemplateImpl(WorkflowTemplate aWorkflowTemplate, Element item) {
		super(aWorkflowTemplate, item);
	}

	public TaskStartTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type) {
		super(aWorkflowTemplate, type, TaskConfig.getInstance().getTaskConfigItem(type).title);
	}
}
