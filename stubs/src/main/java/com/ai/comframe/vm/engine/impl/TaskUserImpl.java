/*
 * Stand-in for the base workflow engine's user task: who holds it, its result and whether it was
 * finished, finished over time or printed.
 */
package com.ai.comframe.vm.engine.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.comframe.vm.engine.FlowBase;
import com.ai.comframe.vm.engine.WorkflowContext;
import com.ai.comframe.vm.template.TaskTemplate;

public class TaskUserImpl {

	private final DataContainerInterface dataBean;
	private String staffId;
	private String result;
	private String finishState;
	private int printCount;

	public TaskUserImpl(FlowBase aWorkflow, TaskTemplate aTaskTemplate, DataContainerInterface inBean) {
		this.dataBean = inBean;
	}

	public Object getDecision() {
		return result;
	}

	public void finish(String result, String staffId, String reason, WorkflowContext context) {
		this.result = result;
		this.staffId = staffId;
		this.finishState = "finished";
	}

	public void finishOverTime(String result, String staffId, String reason, WorkflowContext context) {
		finish(result, staffId, reason, context);
		this.finishState = "overtime";
	}

	public boolean print(String staffId, WorkflowContext context) {
		printCount++;
		return true;
	}

	public String reAuthorize(String authorizeStaffId, String authorizeStationId, String staffId) {
		this.staffId = authorizeStaffId;
		return authorizeStaffId;
	}

	public Object executeInner(WorkflowContext context) {
		return finishState == null ? dataBean : result;
	}

	public String getStaffId() {
		return staffId;
	}

	public String getFinishState() {
		return finishState;
	}
}
