/*
 * Base task holding its workflow, id, template, state and dates, plus a data container. execute
 * delegates to executeInner, which subclasses override; here it returns null. All three public
 * constructors funnel into one private constructor that takes the template as Object, so workflow
 * templates and task templates share one field.
 */
package com.ai.comframe.vm.ex.engine;

import com.ai.appframe2.common.DataContainer;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.comframe.vm.engine.FlowBase;
import com.ai.comframe.vm.engine.Task;
import com.ai.comframe.vm.engine.WorkflowContext;
import com.ai.comframe.vm.template.TaskTemplate;
import com.ai.comframe.vm.template.WorkflowTemplate;

import java.io.Serializable;
import java.sql.Date;

/**
 * 任务基类：所属流程、任务编号、模板、状态与日期，以及任务的数据对象
 */
public class ExTaskBaseImpl implements Task, Serializable {

	private static final long serialVersionUID = 1L;

	protected FlowBase workflow;
	protected String taskId;
	/**
	 * This holds a WorkflowTemplate or a TaskTemplate, depending on which constructor built the
	 * task. Callers must check its type before casting.
	 */
	protected Object template;
	protected int state;
	protected Date stateDate;
	protected Date createDate;
	/**
	 * This field is private, so subclasses reach it only through getDataBean.
	 */
	private DataContainerInterface dataBean;

	public ExTaskBaseImpl(FlowBase aWorkflow, String aTaskId, WorkflowTemplate aTemplate, int aState, Date aStateDate,
			Date aCreateDate) {
		// The cast to Object selects the private constructor instead of calling this same overload
		// again.
		this(aWorkflow, aTaskId, (Object) aTemplate, aState, aStateDate, aCreateDate);
	}

	public ExTaskBaseImpl(FlowBase aWorkflow, String aTaskId, TaskTemplate aTemplate, int aState, Date aStateDate,
			Date aCreateDate) {
		this(aWorkflow, aTaskId, (Object) aTemplate, aState, aStateDate, aCreateDate);
	}

	public ExTaskBaseImpl(FlowBase aWorkflow, TaskTemplate aTemplate, DataContainerInterface inBean) {
		// A task built from a template and input data alone has state 0 and a null id and dates.
		this(aWorkflow, null, (Object) aTemplate, 0, null, null);
		this.dataBean = inBean;
	}

	private ExTaskBaseImpl(FlowBase aWorkflow, String aTaskId, Object aTemplate, int aState, Date aStateDate,
			Date aCreateDate) {
		this.workflow = aWorkflow;
		this.taskId = aTaskId;
		this.template = aTemplate;
		this.state = aState;
		this.stateDate = aStateDate;
		this.createDate = aCreateDate;
	}

	/**
	 * 任务的数据对象，没有传入时新建
	 */
	public DataContainerInterface getDataBean() {
		// Creating the container on first access means getDataBean never returns null. Later calls
		// return the same container.
		if (dataBean == null) {
			dataBean = new DataContainer();
		}
		return dataBean;
	}

	public String getTaskId() {
		return taskId;
	}

	public int getState() {
		return state;
	}

	public Object execute(WorkflowContext context) throws Exception {
		return executeInner(context);
	}

	protected Object executeInner(WorkflowContext context) throws Exception {
		return null;
	}
}
