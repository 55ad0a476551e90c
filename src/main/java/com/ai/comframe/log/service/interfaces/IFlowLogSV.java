/*
 * Service contract for flow logging, with the same five save overloads as IFlowLogDAO;
 * FlowLogSVImpl forwards each one to the DAO method of the same signature.
 */
package com.ai.comframe.log.service.interfaces;

import com.ai.comframe.log.ivalues.IBOInstanceLogValue;
import com.ai.comframe.log.ivalues.IBOTaskLogValue;

import java.util.List;

public interface IFlowLogSV {
	//保存流程实例
	public void sava(IBOInstanceLogValue record) throws Exception;
	//保存任务实例
	public void sava(IBOTaskLogValue record) throws Exception;
	//批量保存流程实例
	void sava(IBOInstanceLogValue[] records) throws Exception;
	//批量保存任务实例
	void sava(IBOTaskLogValue[] records) throws Exception;
	//批量保存流程任务实例
	void sava(List records) throws Exception;

}
