/*
 * Stand-in for the base workflow engine's task template: the state every task node keeps, read
 * from the task's XML element (attributes id, tasktype, label, tasktag, description, duration,
 * state, monitortype, monitorservice; children goto/@id, var/@code/@datatype, uiinfo) and written
 * back by getElement.
 */
package com.ai.comframe.vm.template.impl;

import com.ai.comframe.vm.common.ParameterDefine;
import com.ai.comframe.vm.template.GoToItem;
import com.ai.comframe.vm.template.WorkflowTemplate;

import java.util.ArrayList;
import java.util.List;

import org.dom4j.DocumentHelper;
import org.dom4j.Element;

public class TaskBaseTemplateImpl {

	private final WorkflowTemplate workflowTemplate;
	private long taskTemplateId;
	private String taskType;
	private String label;
	private String taskTag;
	private String description;
	private String duration;
	private String monitorType;
	private String monitorService;
	private String uiInfo;
	private int state;
	private List vars = new ArrayList();
	private final List<GoToItem> goToItems = new ArrayList<GoToItem>();

	public TaskBaseTemplateImpl(WorkflowTemplate aWorkflowTemplate, Element item) {
		this.workflowTemplate = aWorkflowTemplate;
		String id = item.attributeValue("id");
		taskTemplateId = id == null ? 0 : Long.parseLong(id);
		taskType = item.attributeValue("tasktype");
		label = item.attributeValue("label");
		taskTag = item.attributeValue("tasktag");
		description = item.attributeValue("description");
		duration = item.attributeValue("duration");
		monitorType = item.attributeValue("monitortype");
		monitorService = item.attributeValue("monitorservice");
		String stateText = item.attributeValue("state");
		state = stateText == null ? 0 : Integer.parseInt(stateText);
		uiInfo = item.elementText("uiinfo");
		for (Element go : item.elements("goto")) {
			goToItems.add(new GoToItem(go.attributeValue("id")));
		}
		for (Element var : item.elements("var")) {
			vars.add(new ParameterDefine(var.attributeValue("code"), var.attributeValue("datatype")));
		}
	}

	public TaskBaseTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type, String title) {
		this.workflowTemplate = aWorkflowTemplate;
		this.taskType = type;
		this.label = title;
	}

	public Element getElement() {
		Element element = DocumentHelper.createElement("task");
		element.addAttribute("id", String.valueOf(taskTemplateId));
		element.addAttribute("tasktype", taskType);
		element.addAttribute("label", label);
		element.addAttribute("tasktag", taskTag);
		element.addAttribute("description", description);
		element.addAttribute("duration", duration);
		element.addAttribute("state", String.valueOf(state));
		element.addAttribute("monitortype", monitorType);
		element.addAttribute("monitorservice", monitorService);
		if (uiInfo != null) {
			element.addElement("uiinfo").setText(uiInfo);
		}
		for (GoToItem go : goToItems) {
			element.addElement("goto").addAttribute("id", go.getId());
		}
		for (Object var : vars) {
			ParameterDefine define = (ParameterDefine) var;
			element.addElement("var").addAttribute("code", define.code).addAttribute("datatype", define.dataType);
		}
		return element;
	}

	public void toJavaRemark(StringBuffer out, int indent) {
		out.append(" ".repeat(indent)).append("// ").append(taskTemplateId).append(' ').append(label).append('\n');
	}

	public void toJavaCode(StringBuffer out, int indent) {
		toJavaRemark(out, indent);
	}

	public void checkFlowLogic(List aErrorList) {
		if (label == null || label.isEmpty()) {
			aErrorList.add("Task " + taskTemplateId + " has no label");
		}
	}

	public List getGoToItems() {
		return goToItems;
	}

	public GoToItem getGoToItem(String aId) {
		for (GoToItem go : goToItems) {
			if (go.getId().equals(aId)) {
				return go;
			}
		}
		return null;
	}

	public GoToItem getGoToItem() {
		return goToItems.isEmpty() ? null : goToItems.get(0);
	}

	public boolean isStart() {
		return "start".equals(taskType);
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String value) {
		taskType = value;
	}

	public long getTaskTemplateId() {
		return taskTemplateId;
	}

	public void setTaskTemplateId(long value) {
		taskTemplateId = value;
	}

	public String getTaskTag() {
		return taskTag;
	}

	public void setTaskTag(String value) {
		taskTag = value;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String value) {
		description = value;
	}

	public String getDisplayText() {
		return taskTemplateId + ":" + label;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String value) {
		label = value;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String value) {
		duration = value;
	}

	public WorkflowTemplate getWorkflowTemplate() {
		return workflowTemplate;
	}

	public String getMonitorType() {
		return monitorType;
	}

	public void setMonitorType(String value) {
		monitorType = value;
	}

	public String getMonitorService() {
		return monitorService;
	}

	public void setMonitorService(String value) {
		monitorService = value;
	}

	public List getVars() {
		return vars;
	}

	public ParameterDefine getVars(String aCode) {
		for (Object var : vars) {
			if (((ParameterDefine) var).code.equals(aCode)) {
				return (ParameterDefine) var;
			}
		}
		return null;
	}

	public void setVars(List value) {
		vars = value;
	}

	public String getUIInfo() {
		return uiInfo;
	}

	public void setUIInfo(String value) {
		uiInfo = value;
	}

	public int getState() {
		return state;
	}

	public void setState(int value) {
		state = value;
	}

	public String toString() {
		return getClass().getSimpleName() + "[" + getDisplayText() + "]";
	}
}
