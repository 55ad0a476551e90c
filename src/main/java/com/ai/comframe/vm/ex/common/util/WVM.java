/*
 * Decides whether an automatic task runs asynchronously, using its template's deal bean and the
 * workflow template.
 */
package com.ai.comframe.vm.ex.common.util;

import com.ai.comframe.vm.template.TaskDealBean;
import com.ai.comframe.vm.template.WorkflowTemplate;
import com.ai.comframe.vm.template.impl.TaskAutoTemplateImpl;

/**
 * 判断自动任务是否异步执行：服务不需要返回结果时异步
 */
public class WVM {

	private final TaskAutoTemplateImpl template;

	private final WorkflowTemplate workflowTemplate;

	public WVM(TaskAutoTemplateImpl template, WorkflowTemplate workflowTemplate) {
		this.template = template;
		this.workflowTemplate = workflowTemplate;
	}

	public boolean isAsyncTask() {
		TaskDealBean dealBean = template.getAutoDealBean();
		// A missing workflow template or a missing deal bean means synchronous. Only a present
		// bean that reports no return value gives true.
		return workflowTemplate != null && dealBean != null && !dealBean.isHaveReturn();
	}
}
