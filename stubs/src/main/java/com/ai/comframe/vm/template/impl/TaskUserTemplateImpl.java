/*
 * Stand-in for the base workflow engine's user task template: an automatic task template plus who
 * does the task, printing, post and print deal beans and the overtime rule, read from the task's
 * XML (attributes organizeid, organizename, tasktype-user, taskuserid, taskusername, needprint,
 * autoprint, overtimetype, overtimevalue; children printdeal and postdeal).
 */
package com.ai.comframe.vm.template.impl;

import com.ai.comframe.vm.ex.template.impl.ExTaskDealBean;
import com.ai.comframe.vm.template.TaskDealBean;
import com.ai.comframe.vm.template.TaskUrlBean;
import com.ai.comframe.vm.template.WorkflowTemplate;

import org.dom4j.Element;

public class TaskUserTemplateImpl extends TaskAutoTemplateImpl {

	private String organizeId;
	private String organizeName;
	private String taskUserType;
	private String taskUserId;
	private String taskUserName;
	private boolean needPrint;
	private boolean autoPrint;
	private String overtimeType;
	private String overtimeValue;
	private TaskDealBean printDealBean = new ExTaskDealBean();
	private TaskDealBean postDealBean = new ExTaskDealBean();
	private final TaskUrlBean urlBean = new TaskUrlBean();

	public TaskUserTemplateImpl(WorkflowTemplate aWorkflowTemplate, Element item) {
		super(aWorkflowTemplate, item);
		organizeId = item.attributeValue("organizeid");
		organizeName = item.attributeValue("organizename");
		taskUserType = item.attributeValue("tasktype-user");
		taskUserId = item.attributeValue("taskuserid");
		taskUserName = item.attributeValue("taskusername");
		needPrint = Boolean.parseBoolean(item.attributeValue("needprint"));
		autoPrint = Boolean.parseBoolean(item.attributeValue("autoprint"));
		overtimeType = item.attributeValue("overtimetype");
		overtimeValue = item.attributeValue("overtimevalue");
		printDealBean = new ExTaskDealBean(item.element("printdeal"));
		postDealBean = new ExTaskDealBean(item.element("postdeal"));
	}

	public TaskUserTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type) {
		super(aWorkflowTemplate, type);
	}

	public Element getElement() {
		Element element = super.getElement();
		element.addAttribute("organizeid", organizeId);
		element.addAttribute("organizename", organizeName);
		element.addAttribute("tasktype-user", taskUserType);
		element.addAttribute("taskuserid", taskUserId);
		element.addAttribute("taskusername", taskUserName);
		element.addAttribute("needprint", String.valueOf(needPrint));
		element.addAttribute("autoprint", String.valueOf(autoPrint));
		element.addAttribute("overtimetype", overtimeType);
		element.addAttribute("overtimevalue", overtimeValue);
		printDealBean.addElement(element.addElement("printdeal"));
		postDealBean.addElement(element.addElement("postdeal"));
		return element;
	}

	public String getOrganizeId() { return organizeId; }
	public void setOrganizeId(String value) { organizeId = value; }
	public String getOrganizeName() { return organizeName; }
	public void setOrganizeName(String value) { organizeName = value; }
	public String getTaskUserType() { return taskUserType; }
	public void setTaskUserType(String value) { taskUserType = value; }
	public String getTaskUserId() { return taskUserId; }
	public void setTaskUserId(String value) { taskUserId = value; }
	public String getTaskUserName() { return taskUserName; }
	public void setTaskUserName(String value) { taskUserName = value; }
	public boolean isNeedPrint() { return needPrint; }
	public boolean getIsNeedPrint() { return needPrint; }
	public void setIsNeedPrint(boolean value) { needPrint = value; }
	public boolean isAutoPrint() { return autoPrint; }
	public boolean getIsAutoPrint() { return autoPrint; }
	public void setIsAutoPrint(boolean value) { autoPrint = value; }
	public boolean isOverTime() { return overtimeType != null && overtimeType.length() > 0; }
	public TaskDealBean getPrintDealBean() { return printDealBean; }
	public void setPrintDealBean(TaskDealBean value) { printDealBean = value; }
	public TaskDealBean getPostDealBean() { return postDealBean; }
	public void setPostDealBean(TaskDealBean value) { postDealBean = value; }
	public TaskUrlBean getUrlBean() { return urlBean; }
	public String getOvertimeType() { return overtimeType; }
	public void setOvertimeType(String value) { overtimeType = value; }
	public String getOvertimeValue() { return overtimeValue; }
	public void setOvertimeValue(String value) { overtimeValue = value; }
}
