/*
 * Stand-in for the base workflow engine's automatic task template: the base task state plus the
 * auto and revert deal beans, read from the children autodeal and revertdeal of the task's XML.
 */
package com.ai.comframe.vm.template.impl;

import com.ai.comframe.vm.common.TaskConfig;
import com.ai.comframe.vm.ex.template.impl.ExTaskDealBean;
import com.ai.comframe.vm.template.TaskDealBean;
import com.ai.comframe.vm.template.WorkflowTemplate;

import org.dom4j.Element;

public class TaskAutoTemplateImpl extends TaskBaseTemplateImpl {

	private TaskDealBean autoDealBean;

	private TaskDealBean revertDealBean;

	public TaskAutoTemplateImpl(WorkflowTemplate aWorkflowTemplate, Element item) {
		super(aWorkflowTemplate, item);
		autoDealBean = new ExTaskDealBean(item.element("autodeal"));
		revertDealBean = new ExTaskDealBean(item.element("revertdeal"));
	}

	public TaskAutoTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type) {
		this(aWorkflowTemplate, type, TaskConfig.getInstance().getTaskConfigItem(type).title);
	}

	public TaskAutoTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type, String title) {
		super(aWorkflowTemplate, type, title);
		autoDealBean = new ExTaskDealBean();
		revertDealBean = new ExTaskDealBean();
	}

	public Element getElement() {
		Element element = super.getElement();
		autoDealBean.addElement(element.addElement("autodeal"));
		revertDealBean.addElement(element.addElement("revertdeal"));
		return element;
	}

	public TaskDealBean getAutoDealBean() {
		return autoDealBean;
	}

	public void setAutoDealBean(TaskDealBean value) {
		autoDealBean = value;
	}

	public TaskDealBean getRevertDealBean() {
		return revertDealBean;
	}

	public void setRevertDealBean(TaskDealBean value) {
		revertDealBean = value;
	}
}
