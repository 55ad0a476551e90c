/*
 * Builds the template for a user task on top of ExTaskAutoTemplateImpl and keeps a second
 * delegate, a TaskUserTemplateImpl, for the user-specific fields. Most overridden accessors are
 * sent to that delegate, not to the parent's TaskAutoTemplateImpl. The inherited toJavaCode reads
 * the service code straight from the parent's delegate. getAutoDealBean here, and the inherited
 * setAsync and formatData that call it, use the user delegate's bean. Both delegates are built
 * from the same element or type.
 */
package com.ai.comframe.vm.ex.template.impl;

import com.ai.comframe.vm.common.ParameterDefine;
import com.ai.comframe.vm.common.TaskConfig;
import com.ai.comframe.vm.template.GoToItem;
import com.ai.comframe.vm.template.TaskDealBean;
import com.ai.comframe.vm.template.TaskUrlBean;
import com.ai.comframe.vm.template.TaskUserTemplate;
import com.ai.comframe.vm.template.WorkflowTemplate;
import com.ai.comframe.vm.template.impl.TaskUserTemplateImpl;

import java.util.List;

import org.dom4j.Element;

public class ExTaskUserTemplateImpl extends ExTaskAutoTemplateImpl implements TaskUserTemplate {

	/**
	 * Receives the user-specific and the overridden general accessors; the parent's delegate still
	 * exists and backs the inherited code generation.
	 */
	private TaskUserTemplateImpl taskUserTemplate;

	public ExTaskUserTemplateImpl(WorkflowTemplate aWorkflowTemplate, Element item) {
		// The parent constructor also reads deal-type into returnV and builds its own delegate
		// from the same element.
		super(aWorkflowTemplate, item);

		taskUserTemplate = new TaskUserTemplateImpl(aWorkflowTemplate, item);
	}

	public ExTaskUserTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type) {
		// The parent delegate gets the type and the TaskConfig title, while the user delegate gets
		// only the type.
		super(aWorkflowTemplate, type, TaskConfig.getInstance().getTaskConfigItem(type).title);

		taskUserTemplate = new TaskUserTemplateImpl(aWorkflowTemplate, type);
	}

	public String getOrganizeId() {
		return taskUserTemplate.getOrganizeId();
	}

	public void setOrganizeId(String aOrganizeId) {
		taskUserTemplate.setOrganizeId(aOrganizeId);
	}

	public String getOrganizeName() {
		return taskUserTemplate.getOrganizeName();
	}

	public void setOrganizeName(String value) {
		taskUserTemplate.setOrganizeName(value);
	}

	public String getTaskUserType() {
		return taskUserTemplate.getTaskUserType();
	}

	public void setTaskUserType(String value) {
		taskUserTemplate.setTaskUserType(value);
	}

	public String getTaskUserId() {
		return taskUserTemplate.getTaskUserId();
	}

	public void setTaskUserId(String value) {
		taskUserTemplate.setTaskUserId(value);
	}

	public String getTaskUserName() {
		return taskUserTemplate.getTaskUserName();
	}

	public void setTaskUserName(String value) {
		taskUserTemplate.setTaskUserName(value);
	}

	public boolean isNeedPrint() {
		return taskUserTemplate.isNeedPrint();
	}

	public boolean getIsNeedPrint() {
		return taskUserTemplate.getIsNeedPrint();
	}

	public void setIsNeedPrint(boolean value) {
		taskUserTemplate.setIsNeedPrint(value);
	}

	public boolean isAutoPrint() {
		return taskUserTemplate.isAutoPrint();
	}

	public boolean getIsAutoPrint() {
		return taskUserTemplate.getIsAutoPrint();
	}

	public boolean isOverTime() {
		return taskUserTemplate.isOverTime();
	}

	public void setIsAutoPrint(boolean value) {
		taskUserTemplate.setIsAutoPrint(value);
	}

	public TaskDealBean getPrintDealBean() {
		return taskUserTemplate.getPrintDealBean();
	}

	public void setPrintDealBean(TaskDealBean value) {
		taskUserTemplate.setPrintDealBean(value);
	}

	public TaskDealBean getPostDealBean() {
		return taskUserTemplate.getPostDealBean();
	}

	public TaskUrlBean getUrlBean() {
		return taskUserTemplate.getUrlBean();
	}

	public void setPostDealBean(TaskDealBean value) {
		taskUserTemplate.setPostDealBean(value);
	}

	public String getOvertimeType() {
		return taskUserTemplate.getOvertimeType();
	}

	public void setOvertimeType(String value) {
		taskUserTemplate.setOvertimeType(value);
	}

	public String getOvertimeValue() {
		return taskUserTemplate.getOvertimeValue();
	}

	public void setOvertimeValue(String value) {
		taskUserTemplate.setOvertimeValue(value);
	}

	/**
	 * Returns the user delegate's element as is, so deal-type from returnV is not added here,
	 * unlike in the parent.
	 */
	public Element getElement() {
		return taskUserTemplate.getElement();
	}

	/**
	 * The inherited setAsync writes its WVM answer to this bean, and formatData prints it, but
	 * toJavaCode reads the parent delegate's bean.
	 */
	public TaskDealBean getAutoDealBean() {
		return taskUserTemplate.getAutoDealBean();
	}

	public void setAutoDealBean(TaskDealBean value) {
		taskUserTemplate.setAutoDealBean(value);
	}

	public TaskDealBean getRevertDealBean() {
		return taskUserTemplate.getRevertDealBean();
	}

	public void setRevertDealBean(TaskDealBean value) {
		taskUserTemplate.setRevertDealBean(value);
	}

	public void toJavaRemark(StringBuffer out, int indent) {
		taskUserTemplate.toJavaRemark(out, indent);
	}

	@Override
	public void toJavaCode(StringBuffer out, int indent) {
		// Generation is the parent's, so service code and async flag come from the parent's
		// delegate, while isUseMQ comes through getWorkflowTemplate below.
		super.toJavaCode(out, indent);
	}

	public void setUIInfo(String aUIInfo) {
		taskUserTemplate.setUIInfo(aUIInfo);
	}

	public void checkFlowLogic(List aErrorList) {
		taskUserTemplate.checkFlowLogic(aErrorList);
	}

	public List getGoToItems() {
		return taskUserTemplate.getGoToItems();
	}

	public GoToItem getGoToItem(String aId) {
		return taskUserTemplate.getGoToItem(aId);
	}

	public GoToItem getGoToItem() {
		return taskUserTemplate.getGoToItem();
	}

	public boolean isStart() {
		return taskUserTemplate.isStart();
	}

	public String getTaskType() {
		return taskUserTemplate.getTaskType();
	}

	public void setTaskType(String value) {
		taskUserTemplate.setTaskType(value);
	}

	public long getTaskTemplateId() {
		return taskUserTemplate.getTaskTemplateId();
	}

	public String getTaskTag() {
		return taskUserTemplate.getTaskTag();
	}

	public void setTaskTag(String aTaskTag) {
		taskUserTemplate.setTaskTag(aTaskTag);
	}

	public String getDescription() {
		return taskUserTemplate.getDescription();
	}

	public String getDisplayText() {
		return taskUserTemplate.getDisplayText();
	}

	public String getLabel() {
		return taskUserTemplate.getLabel();
	}

	public String getDuration() {
		return taskUserTemplate.getDuration();
	}

	/**
	 * The inherited toJavaCode and setAsync call this method, so they see the user delegate's
	 * workflow template.
	 */
	public WorkflowTemplate getWorkflowTemplate() {
		return taskUserTemplate.getWorkflowTemplate();
	}

	public void setMonitorType(String value) {
		taskUserTemplate.setMonitorType(value);
	}

	public String getMonitorType() {
		return taskUserTemplate.getMonitorType();
	}

	public void setMonitorService(String value) {
		taskUserTemplate.setMonitorService(value);
	}

	public String getMonitorService() {
		return taskUserTemplate.getMonitorService();
	}

	public List getVars() {
		return taskUserTemplate.getVars();
	}

	public ParameterDefine getVars(String aCode) {
		return taskUserTemplate.getVars(aCode);
	}

	public String getUIInfo() {
		return taskUserTemplate.getUIInfo();
	}

	public void setLabel(String aLabel) {
		taskUserTemplate.setLabel(aLabel);
	}

	public int getState() {
		return taskUserTemplate.getState();
	}

	public void setState(int aState) {
		taskUserTemplate.setState(aState);
	}

	public void setDuration(String aDuration) {
		taskUserTemplate.setDuration(aDuration);
	}

	public void setDescription(String aDescription) {
		taskUserTemplate.setDescription(aDescription);
	}

	/**
	 * Prints the user delegate's text; returnV is not part of it.
	 */
	public String toString() {
		return taskUserTemplate.toString();
	}

	public void setTaskTemplateId(long taskTemplateId) {
		taskUserTemplate.setTaskTemplateId(taskTemplateId);
	}

	public void setVars(List vars) {
		taskUserTemplate.setVars(vars);
	}

}
