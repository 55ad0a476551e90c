/*
 * Stand-in for the base workflow engine's flow: the state one workflow instance keeps (ids, kind,
 * template, variables, state and dates, tasks, error and retry marks).
 */
package com.ai.comframe.vm.engine.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.comframe.vm.engine.Task;
import com.ai.comframe.vm.engine.WorkflowContext;
import com.ai.comframe.vm.engine.WorkflowExpress;
import com.ai.comframe.vm.template.WorkflowTemplate;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FlowBaseImpl {

	/** The workflow's variables, as the tasks see them. */
	public static class Context implements WorkflowContext {
		public final Map vars;

		Context(Map vars) {
			this.vars = vars;
		}
	}

	protected String queueId;
	protected final String parentTaskId;
	protected String workflowId;
	protected final int workflowKind;
	protected final WorkflowTemplate workflowTemplate;
	protected final Context context;
	protected int state;
	protected final java.sql.Date stateDate;
	protected final java.sql.Date createDate;
	protected String createStaffId;
	protected final String objectTypeId;
	protected final String objectId;
	protected final List<Task> tasks = new ArrayList<Task>();
	protected long errorCount;
	protected String errorMessage;
	protected boolean needRetry;
	protected String gobackFlag;
	protected int suspendState;

	public FlowBaseImpl(String aQueueId, String aParentTaskId, String aWorkflowId, int workflowKind,
			WorkflowTemplate aWorkflowTemplate, Map aVars, int aState, java.sql.Date aStateDate,
			java.sql.Date aCreateDate, String aCreateStaffId, String aObjectTypeId, String aObjectId) {
		this.queueId = aQueueId;
		this.parentTaskId = aParentTaskId;
		this.workflowId = aWorkflowId;
		this.workflowKind = workflowKind;
		this.workflowTemplate = aWorkflowTemplate;
		this.context = new Context(aVars == null ? new HashMap() : aVars);
		this.state = aState;
		this.stateDate = aStateDate;
		this.createDate = aCreateDate;
		this.createStaffId = aCreateStaffId;
		this.objectTypeId = aObjectTypeId;
		this.objectId = aObjectId;
	}

	public void fillBack() {
		context.vars.put("$workflowId", workflowId);
	}

	public DataContainerInterface[] getTaskBeans() {
		return new DataContainerInterface[0];
	}

	public WorkflowTemplate getWorkflowTemplate() { return workflowTemplate; }
	public WorkflowContext getWorkflowContext() { return context; }
	public Task getTask(String taskId) { return null; }
	public Task getTaskByTemplateId(long templateId) { return null; }
	public List getCurrentTaskList() { return tasks; }
	public Task[] getCurrentTasks() { return tasks.toArray(new Task[0]); }
	public WorkflowExpress getWorkflowExpress() { return null; }
	public int getErrorCount() { return (int) errorCount; }
	public void setErrorCount(long value) { errorCount = value; }
	public void setErrorMessage(String value) { errorMessage = value; }
	public String getEngineType() { return "stand-in"; }
	public String getQueueId() { return queueId; }
	public void setQueueId(String value) { queueId = value; }
	public String getWorkflowObjectTypeId() { return objectTypeId; }
	public String getWorkflowObjectId() { return objectId; }
	public String getParentTaskId() { return parentTaskId; }
	public int getWorkflowKind() { return workflowKind; }
	public void setWorkflowId(String value) { workflowId = value; }
	public String getDistrictId() { return queueId; }
	public String getCreateStaffId() { return createStaffId; }
	public void setCreateStaffId(String value) { createStaffId = value; }
	public boolean isNeedRetry() { return needRetry; }
	public void setIsNeedRetry(boolean value) { needRetry = value; }
	public void setGobackFlag(String value) { gobackFlag = value; }
	public Task getNowScheduleTask() { return tasks.isEmpty() ? null : tasks.get(tasks.size() - 1); }
	public String getTemplateTag() { return workflowTemplate == null ? null : workflowTemplate.getCode(); }
	public int getSuspendState() { return suspendState; }
}
