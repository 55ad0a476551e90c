/*
 * Data record for one task log entry inside a flow, built on the framework's DataStructInterface.
 * Each S_ constant names a field in upper-case form and pairs with a typed getter and setter. The
 * fields overlap those of the instance log (state, result, in and out data, session id, error
 * info, start date, execute time) and add task and service details.
 */
package com.ai.comframe.log.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public interface IBOTaskLogValue extends DataStructInterface
{
	
	/**
	 * Field name strings, one per property; LABLE and getLable share the same spelling, so callers
	 * must use it as written.
	 */
	public static final String S_ReturnInfo = "RETURN_INFO";
	
	public static final String S_State = "STATE";

	public static final String S_TaskId = "TASK_ID";

	public static final String S_ErrorInfo = "ERROR_INFO";

	public static final String S_Lable = "LABLE";

	public static final String S_StartDate = "START_DATE";

	public static final String S_Result = "RESULT";

	public static final String S_InData = "IN_DATA";

	public static final String S_IsAsync = "IS_ASYNC";

	public static final String S_OutData = "OUT_DATA";

	public static final String S_SessionId = "SESSION_ID";

	public static final String S_Id = "ID";

	public static final String S_LastTaskId = "LAST_TASK_ID";

	public static final String S_ServiceCode = "SERVICE_CODE";

	public static final String S_ServiceType = "SERVICE_TYPE";

	public static final String S_ExecuteTime = "EXECUTE_TIME";
	
	public String getReturnInfo();
	public String getState();
	/**
	 * Task id and last task id are strings, kept apart from the numeric record id.
	 */
	public String getTaskId();
	public String getErrorInfo();
	public String getLable();
	public java.sql.Timestamp getStartDate();
	public String getResult();
	public String getInData();
	public String getIsAsync();
	public String getOutData();
	public String getSessionId();
	/**
	 * The numeric id is assigned by FlowLogDAOImpl before a single-record save.
	 */
	public long getId();
	public String getLastTaskId();
	public String getServiceCode();
	public String getServiceType();
	public int getExecuteTime();

	public void setReturnInfo(String returnInfo);
	public void setState(String state);
	public void setTaskId(String taskId);
	public void setErrorInfo(String errorInfo);
	public void setLable(String lable);
	public void setStartDate(java.sql.Timestamp startDate);
	public void setResult(String result);
	public void setInData(String inData);
	public void setIsAsync(String isAsync);
	public void setOutData(String outData);
	public void setSessionId(String sessionId);
	public void setId(long id);
	public void setLastTaskId(String lastTaskId);
	public void setServiceCode(String serviceCode);
	public void setServiceType(String serviceType);
	public void setExecuteTime(int executeTime);

}
