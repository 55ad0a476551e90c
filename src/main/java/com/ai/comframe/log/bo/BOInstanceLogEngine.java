/*
 * Writes flow-instance log values to one fixed table. The row method turns each value into an
 * array whose order must match COLUMNS, and FlowLogDatabase builds the INSERT and sends the rows
 * as one batch.
 */
package com.ai.comframe.log.bo;

import com.ai.comframe.log.ivalues.IBOInstanceLogValue;

/**
 * 流程实例日志表 VM_INSTANCE_LOG 的读写
 */
public class BOInstanceLogEngine {

	public static final String TABLE = "VM_INSTANCE_LOG";

	/**
	 * This order and the order in row must stay aligned: cell i is bound to parameter i+1, which
	 * is column i. Adding a column therefore means changing both lists together.
	 */
	private static final String[] COLUMNS = { IBOInstanceLogValue.S_Id, IBOInstanceLogValue.S_FlowCode,
			IBOInstanceLogValue.S_SessionId, IBOInstanceLogValue.S_State, IBOInstanceLogValue.S_Result,
			IBOInstanceLogValue.S_ResultInfo, IBOInstanceLogValue.S_InData, IBOInstanceLogValue.S_OutData,
			IBOInstanceLogValue.S_IsUseMq, IBOInstanceLogValue.S_ErrorInfo, IBOInstanceLogValue.S_StartDate,
			IBOInstanceLogValue.S_ExecuteTime };

	private BOInstanceLogEngine() {
	}

	public static Long getNewId() throws Exception {
		return FlowLogDatabase.getNewId();
	}

	public static void save(IBOInstanceLogValue value) throws Exception {
		// Wrapping the value in a one-element array sends single saves down the same batch path.
		save(new IBOInstanceLogValue[] { value });
	}

	public static void save(IBOInstanceLogValue[] values) throws Exception {
		FlowLogDatabase.insert(TABLE, COLUMNS, values, BOInstanceLogEngine::row);
	}

	/**
	 * This must return exactly COLUMNS.length cells in COLUMNS order, because the insert binds
	 * cells by position.
	 */
	private static Object[] row(IBOInstanceLogValue v) {
		return new Object[] { v.getId(), v.getFlowCode(), v.getSessionId(), v.getState(), v.getResult(),
				v.getResultInfo(), v.getInData(), v.getOutData(), v.getIsUseMq(), v.getErrorInfo(), v.getStartDate(),
				v.getExecuteTime() };
	}
}
