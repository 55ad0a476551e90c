/*
 * Provides a user task on top of the extended automatic task. Construction sets up the
 * ExTaskAutoImpl base and then a TaskUserImpl, and finishing, printing, reauthorizing, decisions
 * and the execute step are all passed to that TaskUserImpl. Execution goes through the inherited
 * executeInner hook, which is overridden here to run the delegate's logic.
 */
package com.ai.comframe.vm.ex.engine.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.comframe.vm.engine.FlowBase;
import com.ai.comframe.vm.engine.TaskDecision;
import com.ai.comframe.vm.engine.TaskUser;
import com.ai.comframe.vm.engine.WorkflowContext;
import com.ai.comframe.vm.engine.impl.TaskUserImpl;
import com.ai.comframe.vm.template.TaskTemplate;

import java.sql.Date;

public class ExTaskUserImpl extends ExTaskAutoImpl implements TaskUser,
    TaskDecision {
  private static final long serialVersionUID = 3931417642881293554L;

  private TaskUserImpl taskUser;

  public ExTaskUserImpl(FlowBase aWorkflow, String aTaskId,
      TaskTemplate aTaskTemplate, int aState, Date aStateDate,
      Date aCreateDate) throws Exception {
    super(aWorkflow, aTaskId, aTaskTemplate, aState, aStateDate, aCreateDate);
    // Must follow super because it reads getDataBean from the constructed base; the delegate gets
    // the base's data bean but not aTaskId, aState or the two dates.
    taskUser = new TaskUserImpl(
        aWorkflow, aTaskTemplate, getDataBean());

  }

  public ExTaskUserImpl(FlowBase aWorkflow, TaskTemplate aTaskTemplate,
      DataContainerInterface inBean) throws Exception {
    super(aWorkflow, aTaskTemplate, inBean);
    // The base and the delegate receive the same inBean reference.
    taskUser = new TaskUserImpl(aWorkflow, aTaskTemplate,
        inBean);
  }

  public Object getDecision() {
    return taskUser.getDecision();
  }

  /**
   * 结束该任务，并依次执行后续任务
   * 
   * @param staffId
   *          员工标识
   * @param reason
   *          完成原因描述
   * @throws Exception
   */
  public void finish(String result, String staffId, String reason,
      WorkflowContext context) throws Exception {
    taskUser.finish(result, staffId, reason, context);

  }

  /**
   * Same delegation as finish, routed to the delegate's overtime variant.
   */
  public void finishOverTime(String result, String staffId, String reason,
      WorkflowContext context) throws Exception {
    taskUser.finishOverTime(result, staffId, reason, context);

  }

  public boolean print(String staffId, WorkflowContext context)
      throws Exception {
    return taskUser.print(staffId, context);
  }

  /**
   * 用户任务再次授权
   * 
   * @param authorizeStaffId
   *          新被授权人
   * @param authorizeStationId
   *          新被授权的岗位/通道
   * @param staffId
   *          操作人员ID
   * @return 再次授权后人员ID
   * @throws Exception
   */
  public String reAuthorize(String authorizeStaffId, String authorizeStationId,
      String staffId) throws Exception {
    return taskUser
        .reAuthorize(authorizeStaffId, authorizeStationId, staffId);
  }

  @Override
  protected Object executeInner(WorkflowContext context) throws Exception {
    // Replaces the inherited execution step, so the user-task delegate decides what execution
    // returns.
    return taskUser.executeInner(context);
  }

}
