/*
 * Stand-in for the base workflow engine's automatic decision: the decision is the value "decision"
 * of the task's data bean.
 */
package com.ai.comframe.vm.engine.impl;

import com.ai.appframe2.common.DataContainer;
import com.ai.appframe2.common.DataContainerInterface;
import com.ai.comframe.vm.engine.FlowBase;
import com.ai.comframe.vm.template.TaskTemplate;

import java.sql.Date;

public class TaskDecisionAutoImpl {

	private final DataContainerInterface dataBean;

	public TaskDecisionAutoImpl(FlowBase aWorkflow, String aTaskId, TaskTemplate aTaskTemplate, int aState,
			Date aStateDate, Date aCreateDate) {
		this(aWorkflow, aTaskTemplate, new DataContainer());
	}

	public TaskDecisionAutoImpl(FlowBase aWorkflow, TaskTemplate aTaskTemplate, DataContainerInterface inBean) {
		this.dataBean = inBean;
	}

	public Object getDecision() {
		return dataBean instanceof DataContainer ? ((DataContainer) dataBean).get("decision") : null;
	}
}
