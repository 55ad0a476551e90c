/*
 * Contract for storing flow instance logs and task logs, singly, as typed arrays, or as one
 * untyped list holding both kinds; every method may throw any exception to its caller.
 */
package com.ai.comframe.log.dao.interfaces;

import com.ai.comframe.log.ivalues.IBOInstanceLogValue;
import com.ai.comframe.log.ivalues.IBOTaskLogValue;

import java.util.List;

public interface IFlowLogDAO {
	//保存流程实例
	public void sava(IBOInstanceLogValue record) throws Exception;
	//保存任务实例
	public void sava(IBOTaskLogValue record) throws Exception;
	//批量保存流程实例
	void sava(IBOInstanceLogValue[] records) throws Exception;
	//批量保存任务实例
	void sava(IBOTaskLogValue[] records) throws Exception;

	//批量保存记录
	void sava(List records) throws Exception;

}
