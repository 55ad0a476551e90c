/*
 * Builds the template for an automatic task node by wrapping a TaskAutoTemplateImpl made from the
 * same workflow template and element or type, and routes almost every accessor to it. It adds a
 * "deal-type" value kept in returnV and its own Java code generation. toJavaCode loads a shared
 * IProcessTemplate on first use and fills a placeholder map from the auto deal bean and the
 * workflow's MQ flag. It then picks one of four generators and appends its text to the output.
 * setAsync stores a WVM decision on the deal bean, so it must run before toJavaCode if that
 * decision is to choose the async or sync generator.
 */
package com.ai.comframe.vm.ex.template.impl;

import com.ai.comframe.locale.ComframeLocaleFactory;
import com.ai.comframe.utils.PropertiesUtil;
import com.ai.comframe.vm.common.ParameterDefine;
import com.ai.comframe.vm.common.TaskConfig;
import com.ai.comframe.vm.ex.common.util.WVM;
import com.ai.comframe.vm.ex.template.IProcessTemplate;
import com.ai.comframe.vm.template.GoToItem;
import com.ai.comframe.vm.template.TaskAutoTemplate;
import com.ai.comframe.vm.template.TaskDealBean;
import com.ai.comframe.vm.template.TaskTemplate;
import com.ai.comframe.vm.template.WorkflowTemplate;
import com.ai.comframe.vm.template.impl.TaskAutoTemplateImpl;
import com.ai.comframe.vm.template.impl.TaskBaseTemplateImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.dom4j.Element;

public class ExTaskAutoTemplateImpl extends TaskBaseTemplateImpl implements TaskAutoTemplate, TaskTemplate {
	private static transient Log log = LogFactory.getLog(ExTaskAutoTemplateImpl.class);

	/**
	 * Delegate that holds the task state; the forwarding methods below read and write it rather
	 * than any fields set up by the superclass constructor.
	 */
	private TaskAutoTemplateImpl taskAutoTemplate;
	/**
	 * Shared by every instance and filled on the first toJavaCode call that has a service code;
	 * later calls reuse it.
	 */
	private static IProcessTemplate processTemplate = null;

	public ExTaskAutoTemplateImpl(WorkflowTemplate aWorkflowTemplate, Element item) {
		super(aWorkflowTemplate, item);

		// Keeps the raw attribute so getElement can write it back, since the delegate's element
		// does not carry it.
		this.returnV = item.attributeValue("deal-type");

		taskAutoTemplate = new TaskAutoTemplateImpl(aWorkflowTemplate, item);
	}

	public ExTaskAutoTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type) {
		super(aWorkflowTemplate, type, TaskConfig.getInstance().getTaskConfigItem(type).title);

		taskAutoTemplate = new TaskAutoTemplateImpl(aWorkflowTemplate, type);
	}

	/**
	 * Lets subclasses pass a title they looked up themselves; the delegate receives the same type
	 * and title.
	 */
	protected ExTaskAutoTemplateImpl(WorkflowTemplate aWorkflowTemplate, String type, String title) {
		super(aWorkflowTemplate, type, title);

		taskAutoTemplate = new TaskAutoTemplateImpl(aWorkflowTemplate, type, title);
	}

	/**
	 * WVM sees the delegate and the workflow template; its answer becomes the async flag that
	 * toJavaCode later reads from the same deal bean.
	 */
	public void setAsync() {
		WVM wvm = new WVM(taskAutoTemplate, getWorkflowTemplate());
		getAutoDealBean().setAsync(wvm.isAsyncTask());
	}

	public TaskDealBean getAutoDealBean() {
		return taskAutoTemplate.getAutoDealBean();
	}

	public void setAutoDealBean(TaskDealBean value) {
		taskAutoTemplate.setAutoDealBean(value);
	}

	public TaskDealBean getRevertDealBean() {
		return taskAutoTemplate.getRevertDealBean();
	}

	public void setRevertDealBean(TaskDealBean value) {
		taskAutoTemplate.setRevertDealBean(value);
	}

	public void toJavaRemark(StringBuffer out, int indent) {
		taskAutoTemplate.toJavaRemark(out, indent);
	}

	public void toJavaCode(StringBuffer out, int indent) {
		TaskDealBean aDealBean = taskAutoTemplate.getAutoDealBean();
		// With no bean or an empty service code, a logger.warn statement built from the localized
		// message and the label is emitted in place of a service call.
		if (aDealBean == null || StringUtils.isEmpty(aDealBean.getServiceCode())) {
			out.append("logger.warn(\"").append(ComframeLocaleFactory.getResource("com.ai.appframe2.vm.template.impl.TaskAutoTemplateImpl.toJavaCode_setNode")).append(taskAutoTemplate.getLabel()).append(")\");");
		} else {
			try {
				boolean isUseMQ = this.getWorkflowTemplate().isUseMQ();
				if(processTemplate == null){
					processTemplate = PropertiesUtil.getProcessTemplate();
				}
				
				String invokeCode = null;
				
				// Keys are placeholders the generator replaces. The first three hold real values
				// as text, for example isUseMQ true becomes "true". $inParameter and $bpmContext
				// map to themselves, and $logger maps to logger, the name the warn branch also
				// uses.
				Map<String,String> parameterNameMap = new HashMap<String,String>();
				parameterNameMap.put("$serviceCodeValue", aDealBean.getServiceCode());
				parameterNameMap.put("$isAsync", String.valueOf(aDealBean.isAsync()));
				parameterNameMap.put("$isUseMQ", String.valueOf(isUseMQ));
				parameterNameMap.put("$inParameter", "$inParameter");
				parameterNameMap.put("$bpmContext", "$bpmContext");
				parameterNameMap.put("$logger", "logger");
				
				// For example, MQ on with a sync bean goes to mqSync, and MQ off with an async
				// bean goes to normalAsync.
				if (isUseMQ) {
					if (aDealBean.isAsync()) {
						invokeCode = processTemplate.mqAsync(parameterNameMap);
					} else {
						invokeCode = processTemplate.mqSync(parameterNameMap);					}
				} else {
					if (aDealBean.isAsync()) {
						invokeCode = processTemplate.normalAsync(parameterNameMap);
					} else {
						invokeCode = processTemplate.normalSync(parameterNameMap);
					}
				}
				// StringBuffer.append writes the text "null" if a generator returns null.
				out.append(invokeCode);
			} catch (Exception e) {
				log.error(e);
				out.append("\n").append("严重:生成代码发生异常：" + e).append("\n");
			}
		}
	}

	/**
	 * Adds deal-type only when returnV is non-empty, so a value read by the Element constructor is
	 * written back on save.
	 */
	public Element getElement() {
		Element element = taskAutoTemplate.getElement();
		if (StringUtils.isNotEmpty(this.returnV)) {
			element.addAttribute("deal-type", this.returnV);
		}
		return element;
	}

	public void setUIInfo(String aUIInfo) {
		taskAutoTemplate.setUIInfo(aUIInfo);
	}

	public void checkFlowLogic(List aErrorList) {
		taskAutoTemplate.checkFlowLogic(aErrorList);
	}

	public List getGoToItems() {
		return taskAutoTemplate.getGoToItems();
	}

	public GoToItem getGoToItem(String aId) {
		return taskAutoTemplate.getGoToItem(aId);
	}

	public GoToItem getGoToItem() {
		return taskAutoTemplate.getGoToItem();
	}

	public boolean isStart() {
		return taskAutoTemplate.isStart();
	}

	public String getTaskType() {
		return taskAutoTemplate.getTaskType();
	}

	public void setTaskType(String value) {
		taskAutoTemplate.setTaskType(value);
	}

	public long getTaskTemplateId() {
		return taskAutoTemplate.getTaskTemplateId();
	}

	public String getTaskTag() {
		return taskAutoTemplate.getTaskTag();
	}

	public void setTaskTag(String aTaskTag) {
		taskAutoTemplate.setTaskTag(aTaskTag);
	}

	public String getDescription() {
		return taskAutoTemplate.getDescription();
	}

	public String getDisplayText() {
		return taskAutoTemplate.getDisplayText();
	}

	public String getLabel() {
		return taskAutoTemplate.getLabel();
	}

	public String getDuration() {
		return taskAutoTemplate.getDuration();
	}

	public WorkflowTemplate getWorkflowTemplate() {
		return taskAutoTemplate.getWorkflowTemplate();
	}

	public void setMonitorType(String value) {
		taskAutoTemplate.setMonitorType(value);
	}

	public String getMonitorType() {
		return taskAutoTemplate.getMonitorType();
	}

	public void setMonitorService(String value) {
		taskAutoTemplate.setMonitorService(value);
	}

	public String getMonitorService() {
		return taskAutoTemplate.getMonitorService();
	}

	public List getVars() {
		return taskAutoTemplate.getVars();
	}

	public ParameterDefine getVars(String aCode) {
		return taskAutoTemplate.getVars(aCode);
	}

	public String getUIInfo() {
		return taskAutoTemplate.getUIInfo();
	}

	public void setLabel(String aLabel) {
		taskAutoTemplate.setLabel(aLabel);
	}

	public int getState() {
		return taskAutoTemplate.getState();
	}

	public void setState(int aState) {
		taskAutoTemplate.setState(aState);
	}

	public void setDuration(String aDuration) {
		taskAutoTemplate.setDuration(aDuration);
	}

	public void setDescription(String aDescription) {
		taskAutoTemplate.setDescription(aDescription);
	}

	public String toString() {
		return taskAutoTemplate.toString();
	}

	public void setTaskTemplateId(long taskTemplateId) {
		taskAutoTemplate.setTaskTemplateId(taskTemplateId);
	}

	public void setVars(List vars) {
		taskAutoTemplate.setVars(vars);
	}

	/**
	 * Raw deal-type attribute; null when the element lacks it or the type-based constructors were
	 * used.
	 */
	protected String returnV;

	public String getReturnV() {
		return returnV;
	}

	public void setReturnV(String returnV) {
		this.returnV = returnV;
	}
	
	/**
	 * Combines the id and label with the deal bean's own text, so an auto deal bean must be
	 * present.
	 */
	public String formatData() {
		StringBuilder sb = new StringBuilder();
		sb.append("任务id:").append(this.getTaskTemplateId())
			.append(" 任务描述：").append(this.getLabel())
			.append(this.getAutoDealBean().formatData())
		;
		return sb.toString();
	}
}
