/*
 * Stand-in for the base workflow engine's workflow: a flow with a life cycle. A suspended,
 * disabled or failed workflow does not execute; executing returns its variables with the task it
 * was last moved to and the history of life-cycle calls.
 */
package com.ai.comframe.vm.engine.impl;

import com.ai.comframe.client.ComframeBusiException;
import com.ai.comframe.vm.engine.Task;
import com.ai.comframe.vm.template.WorkflowTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WorkflowImpl extends FlowBaseImpl {

	public static final int STATE_RUNNING = 5;
	public static final int STATE_DISABLED = 7;
	public static final int STATE_EXCEPTION = 9;

	private long userTaskCount;
	private long currentTaskTemplateId = -1;
	private final List<String> history = new ArrayList<String>();

	public WorkflowImpl(String aQueueId, String aParentTaskId, String aWorkflowId, int workflowKind,
			WorkflowTemplate aWorkflowTemplate, Map aVars, int aState, java.sql.Date aStateDate,
			java.sql.Date aCreateDate, String aCreateStaffId, String aObjectTypeId, String aObjectId) {
		super(aQueueId, aParentTaskId, aWorkflowId, workflowKind, aWorkflowTemplate, aVars, aState, aStateDate,
				aCreateDate, aCreateStaffId, aObjectTypeId, aObjectId);
	}

	private void record(String action, String staffId, String reason) {
		history.add(action + ":" + staffId + ":" + reason);
	}

	public long getUserTaskCount() { return userTaskCount; }
	public void addUserTaskCount() { userTaskCount++; }
	public void realseUserTaskCount() { userTaskCount--; }

	public void disable(String staffId, String reason) { state = STATE_DISABLED; record("disable", staffId, reason); }
	public void enable(String staffId, String reason) { state = STATE_RUNNING; record("enable", staffId, reason); }
	public void suspend(String staffId, String reason) { suspendState = 1; record("suspend", staffId, reason); }
	public void resume(String staffId, String reason) { suspendState = 0; record("resume", staffId, reason); }
	public void fireException(String staffId, String reason) { state = STATE_EXCEPTION; errorMessage = reason; record("exception", staffId, reason); }
	public void fireExceptionIndependence(String staffId, String reason) { fireException(staffId, reason); }

	public Object executeWorkflow() throws Exception {
		if (suspendState != 0 || state == STATE_DISABLED || state == STATE_EXCEPTION) {
			throw new IllegalStateException("Workflow " + workflowId + " can not execute in state " + state + "/" + suspendState);
		}
		context.vars.put("$currentTaskTemplateId", currentTaskTemplateId);
		context.vars.put("$history", new ArrayList<String>(history));
		return context.vars;
	}

	public Object executeWorkflowSyn() throws Exception { return executeWorkflow(); }

	public void excuteFinishTask(List finishTaskList) { tasks.removeAll(finishTaskList); }

	public void goBackTask(Task task, String staffId, String notes) { gobackFlag = "Y"; record("goback", staffId, notes); }

	public void jumpToTask(Task task, long taskTemplateId, String staffId, String notes) {
		currentTaskTemplateId = taskTemplateId;
		record("jump", staffId, notes);
	}

	public boolean busiExceptionProcess(ComframeBusiException ex) {
		errorCount++;
		errorMessage = ex.getCode() + ":" + ex.getMessage();
		return true;
	}
}
