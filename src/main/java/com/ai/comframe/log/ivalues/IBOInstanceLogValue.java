/*
 * Data record for one flow instance log entry, built on the framework's DataStructInterface. Each
 * S_ constant names a field in upper-case form, and a getter and setter pair gives typed access to
 * it.
 */
package com.ai.comframe.log.ivalues;

import com.ai.appframe2.common.DataStructInterface;

public interface IBOInstanceLogValue extends DataStructInterface
{	
	/**
	 * Field name strings matching the properties below, such as START_DATE for getStartDate.
	 */
	public static final String S_StartDate = "START_DATE";
	
	public static final String S_State = "STATE";

	public static final String S_Result = "RESULT";

	public static final String S_InData = "IN_DATA";

	public static final String S_OutData = "OUT_DATA";

	public static final String S_SessionId = "SESSION_ID";

	public static final String S_FlowCode = "FLOW_CODE";

	public static final String S_Id = "ID";

	public static final String S_ResultInfo = "RESULT_INFO";

	public static final String S_IsUseMq = "IS_USE_MQ";

	public static final String S_ErrorInfo = "ERROR_INFO";

	public static final String S_ExecuteTime = "EXECUTE_TIME";
	
	/**
	 * Start date is a SQL timestamp and execute time is an int; every other field is a string.
	 */
	public java.sql.Timestamp getStartDate();
	public String getState();
	public String getResult();
	public String getInData();
	public String getOutData();
	public String getSessionId();
	public String getFlowCode();
	/**
	 * The id is a primitive long; FlowLogDAOImpl sets it from the log engine before a
	 * single-record save.
	 */
	public long getId();
	public String getResultInfo();
	public String getIsUseMq();
	public String getErrorInfo();
	public int getExecuteTime();

	public void setStartDate(java.sql.Timestamp startDate);
	public void setState(String state);
	public void setResult(String result);
	public void setInData(String inData);
	public void setOutData(String outData);
	public void setSessionId(String sessionId);
	public void setFlowCode(String flowCode);
	public void setId(long id);
	public void setResultInfo(String resultInfo);
	public void setIsUseMq(String isUseMq);
	public void setErrorInfo(String errorInfo);
	public void setExecuteTime(int executeTime);
}
