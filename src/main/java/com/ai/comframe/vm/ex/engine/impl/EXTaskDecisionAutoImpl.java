/*
 * Adds decision-task behavior to the extended automatic task. The class inherits task handling
 * from ExTaskAutoImpl, also builds a TaskDecisionAutoImpl from the very same constructor
 * arguments, and answers getDecision from that second object. The two objects hold separate state,
 * and nothing here copies changes from one to the other.
 */
package com.ai.comframe.vm.ex.engine.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.comframe.vm.engine.FlowBase;
import com.ai.comframe.vm.engine.TaskDecision;
import com.ai.comframe.vm.engine.impl.TaskDecisionAutoImpl;
import com.ai.comframe.vm.template.TaskTemplate;

import java.sql.Date;

public class EXTaskDecisionAutoImpl extends ExTaskAutoImpl implements TaskDecision {

  /**
   * Second task object built alongside the inherited one; only getDecision reads it.
   */
  private TaskDecisionAutoImpl decisionAuto;

  public EXTaskDecisionAutoImpl(FlowBase aWorkflow, String aTaskId,
      TaskTemplate aTaskTemplate, int aState, Date aStateDate,
      Date aCreateDate) throws Exception {
    super(aWorkflow, aTaskId, aTaskTemplate, aState, aStateDate, aCreateDate);
    decisionAuto = new TaskDecisionAutoImpl(aWorkflow, aTaskId,
        aTaskTemplate, aState, aStateDate, aCreateDate);
  }

  public EXTaskDecisionAutoImpl(FlowBase aWorkflow, TaskTemplate aTaskTemplate,
      DataContainerInterface inBean) throws Exception {
    super(aWorkflow, aTaskTemplate, inBean);
    decisionAuto = new TaskDecisionAutoImpl(aWorkflow,
        aTaskTemplate, inBean);
  }

  public Object getDecision() {
    return decisionAuto.getDecision();
  }
}
