/*
 * Holds one task log record as plain mutable fields behind IBOTaskLogValue. BOTaskLogEngine reads
 * all sixteen getters into one row of its table when saving. Nothing here validates or defaults a
 * value, so whatever the caller set, including null, is what the insert binds.
 */
package com.ai.comframe.log.bo;

import com.ai.comframe.log.ivalues.IBOTaskLogValue;

public class BOTaskLogBean implements IBOTaskLogValue {

	private String returnInfo;
	private String state;
	private String taskId;
	private String errorInfo;
	/**
	 * This field is stored under its name as spelled. BOTaskLogEngine calls getLable, so renaming
	 * the accessor means changing the engine too.
	 */
	private String lable;
	private java.sql.Timestamp startDate;
	private String result;
	private String inData;
	/**
	 * This is kept as a String, not a boolean, and no value format is enforced here.
	 */
	private String isAsync;
	private String outData;
	private String sessionId;
	/**
	 * This is a primitive, so an unset id is saved as 0. BOTaskLogEngine.getNewId supplies fresh
	 * ids from the database.
	 */
	private long id;
	private String lastTaskId;
	private String serviceCode;
	private String serviceType;
	/**
	 * This is a primitive int, so an unset time is stored as 0.
	 */
	private int executeTime;

	public String getReturnInfo() {
		return returnInfo;
	}

	public void setReturnInfo(String returnInfo) {
		this.returnInfo = returnInfo;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getTaskId() {
		return taskId;
	}

	public void setTaskId(String taskId) {
		this.taskId = taskId;
	}

	public String getErrorInfo() {
		return errorInfo;
	}

	public void setErrorInfo(String errorInfo) {
		this.errorInfo = errorInfo;
	}

	public String getLable() {
		return lable;
	}

	public void setLable(String lable) {
		this.lable = lable;
	}

	public java.sql.Timestamp getStartDate() {
		return startDate;
	}

	public void setStartDate(java.sql.Timestamp startDate) {
		this.startDate = startDate;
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

	public String getIsAsync() {
		return isAsync;
	}

	public void setIsAsync(String isAsync) {
		this.isAsync = isAsync;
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

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getLastTaskId() {
		return lastTaskId;
	}

	public void setLastTaskId(String lastTaskId) {
		this.lastTaskId = lastTaskId;
	}

	public String getServiceCode() {
		return serviceCode;
	}

	public void setServiceCode(String serviceCode) {
		this.serviceCode = serviceCode;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public int getExecuteTime() {
		return executeTime;
	}

	public void setExecuteTime(int executeTime) {
		this.executeTime = executeTime;
	}
}
