/*
 * Holds one flow-instance log record as plain mutable fields behind IBOInstanceLogValue.
 * BOInstanceLogEngine reads every getter into one table row when saving, in its own column order.
 * No value is checked or defaulted here, so whatever the caller set, null included, is what the
 * insert binds.
 */
package com.ai.comframe.log.bo;

import com.ai.comframe.log.ivalues.IBOInstanceLogValue;

public class BOInstanceLogBean implements IBOInstanceLogValue {

	private java.sql.Timestamp startDate;
	private String state;
	private String result;
	private String inData;
	private String outData;
	private String sessionId;
	private String flowCode;
	/**
	 * This is a primitive, so an id that was never set reads as 0 rather than null.
	 * BOInstanceLogEngine.getNewId is the shown way to get a fresh id from the database.
	 */
	private long id;
	private String resultInfo;
	private String isUseMq;
	private String errorInfo;
	/**
	 * This is a primitive int, so an unset execute time is saved as 0.
	 */
	private int executeTime;

	public java.sql.Timestamp getStartDate() {
		return startDate;
	}

	public void setStartDate(java.sql.Timestamp startDate) {
		this.startDate = startDate;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getResult() {
		return result;
	}

	public void setResult(String result) {
		this.result = result;
	}

	public String getInData() {
		return inData;
	}

	public void setInData(String inData) {
		this.inData = inData;
	}

	public String getOutData() {
		return outData;
	}

	public void setOutData(String outData) {
		this.outData = outData;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public String getFlowCode() {
		return flowCode;
	}

	public void setFlowCode(String flowCode) {
		this.flowCode = flowCode;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getResultInfo() {
		return resultInfo;
	}

	public void setResultInfo(String resultInfo) {
		this.resultInfo = resultInfo;
	}

	public String getIsUseMq() {
		return isUseMq;
	}

	public void setIsUseMq(String isUseMq) {
		this.isUseMq = isUseMq;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public int getExecuteTime() {
		return executeTime;
	}

	public void setExecuteTime(int executeTime) {
		this.executeTime = executeTime;
	}
}
