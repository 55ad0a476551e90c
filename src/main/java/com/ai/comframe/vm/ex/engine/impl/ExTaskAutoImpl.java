/*
 * Automatic task whose run yields its data container. The base class's execute calls executeInner
 * here, which returns the container that was passed in, or an empty one created on first use.
 */
package com.ai.comframe.vm.ex.engine.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.comframe.vm.engine.FlowBase;
import com.ai.comframe.vm.engine.WorkflowContext;
import com.ai.comframe.vm.ex.engine.ExTaskBaseImpl;
import com.ai.comframe.vm.template.TaskTemplate;

import java.sql.Date;

/**
 * 自动任务：执行时返回任务的数据对象
 */
public class ExTaskAutoImpl extends ExTaskBaseImpl {

	private static final long serialVersionUID = 1L;

	public ExTaskAutoImpl(FlowBase aWorkflow, String aTaskId, TaskTemplate aTaskTemplate, int aState, Date aStateDate,
			Date aCreateDate) throws Exception {
		super(aWorkflow, aTaskId, aTaskTemplate, aState, aStateDate, aCreateDate);
	}

	public ExTaskAutoImpl(FlowBase aWorkflow, TaskTemplate aTaskTemplate, DataContainerInterface inBean)
			throws Exception {
		super(aWorkflow, aTaskTemplate, inBean);
	}

	@Override
	protected Object executeInner(WorkflowContext context) throws Exception {
		// This is never null, because getDataBean creates an empty container when none was
		// supplied.
		return getDataBean();
	}
}
