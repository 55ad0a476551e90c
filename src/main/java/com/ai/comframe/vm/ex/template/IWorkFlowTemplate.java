/*
 * Declares four workflow execution entry points, split by MQ or normal transport and async or sync
 * call. Each takes a WorkflowContext and may throw ComframeException.
 */
package com.ai.comframe.vm.ex.template;

import com.ai.comframe.vm.engine.WorkflowContext;
import com.ai.comframe.vm.ex.common.exception.ComframeException;

public interface IWorkFlowTemplate {
	
	public void mqAsyncExecute(WorkflowContext wfContext)throws ComframeException;

	public void mqSyncExecute(WorkflowContext wfContext)throws ComframeException;

	public void normalAsyncExecute(WorkflowContext wfContext)throws ComframeException;

	public void normalSyncExecute(WorkflowContext wfContext)throws ComframeException;

}
