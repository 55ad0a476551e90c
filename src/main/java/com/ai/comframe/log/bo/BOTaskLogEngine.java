/*
 * Writes task log values into one fixed table. The row method maps each value to an array in
 * COLUMNS order, and FlowLogDatabase prepares one INSERT and sends all rows as a single batch.
 */
package com.ai.comframe.log.bo;

import com.ai.comframe.log.ivalues.IBOTaskLogValue;

/**
 * 任务日志表 VM_TASK_LOG 的读写
 */
public class BOTaskLogEngine {

	public static final String TABLE = "VM_TASK_LOG";

	/**
	 * Cell i from row is bound to parameter i+1, which names column i. This list and row must
	 * change together.
	 */
	private static final String[] COLUMNS = { IBOTaskLogValue.S_Id, IBOTaskLogValue.S_TaskId,
			IBOTaskLogValue.S_LastTaskId, IBOTaskLogValue.S_Lable, IBOTaskLogValue.S_SessionId,
			IBOTaskLogValue.S_ServiceCode, IBOTaskLogValue.S_ServiceType, IBOTaskLogValue.S_State,
			IBOTaskLogValue.S_Result, IBOTaskLogValue.S_ReturnInfo, IBOTaskLogValue.S_InData,
			IBOTaskLogValue.S_OutData, IBOTaskLogValue.S_IsAsync, IBOTaskLogValue.S_ErrorInfo,
			IBOTaskLogValue.S_StartDate, IBOTaskLogValue.S_ExecuteTime };

	private BOTaskLogEngine() {
	}

	public static Long getNewId() throws Exception {
		return FlowLogDatabase.getNewId();
	}

	public static void save(IBOTaskLogValue value) throws Exception {
		// Wrapping the value in a one-element array lets single saves reuse the batch insert.
		save(new IBOTaskLogValue[] { value });
	}

	public static void save(IBOTaskLogValue[] values) throws Exception {
		FlowLogDatabase.insert(TABLE, COLUMNS, values, BOTaskLogEngine::row);
	}

	/**
	 * This must yield sixteen cells, one per column, in the same order as COLUMNS.
	 */
	private static Object[] row(IBOTaskLogValue v) {
		return new Object[] { v.getId(), v.getTaskId(), v.getLastTaskId(), v.getLable(), v.getSessionId(),
				v.getServiceCode(), v.getServiceType(), v.getState(), v.getResult(), v.getReturnInfo(), v.getInData(),
				v.getOutData(), v.getIsAsync(), v.getErrorInfo(), v.getStartDate(), v.getExecuteTime() };
	}
}
