/*
 * Adds the Workflow operations (lifecycle changes, execution, user-task counting, go-back and
 * jump, exception handling) to ExFlowBaseImpl. Each of them is forwarded to a WorkflowImpl built
 * from the same twelve arguments that the parent passes to its FlowBaseImpl. The result is two
 * separate delegates: inherited FlowBase methods read and write the parent's FlowBaseImpl, while
 * the methods declared here act on this class's WorkflowImpl. This class copies no state between
 * them, so a change made through one, such as suspend, is not written by it into the FlowBaseImpl
 * that getSuspendState reads.
 */
package com.ai.comframe.vm.ex.engine.impl;

import com.ai.comframe.client.ComframeBusiException;
import com.ai.comframe.vm.engine.Task;
import com.ai.comframe.vm.engine.Workflow;
import com.ai.comframe.vm.engine.impl.WorkflowImpl;
import com.ai.comframe.vm.template.WorkflowTemplate;

import java.sql.Date;
import java.util.List;
import java.util.Map;

public class ExWorkflowImpl extends ExFlowBaseImpl implements Workflow {

  /**
   * Target of every Workflow call declared below; it is built after super, so the parent's
   * FlowBaseImpl already exists when it is created.
   */
  private WorkflowImpl workflow;

  private static final long serialVersionUID = 2045082472771895913L;

  @SuppressWarnings("rawtypes")
  public ExWorkflowImpl(String aQueueId, String aParentTaskId,
      String aWorkflowId, int workflowKind,
      WorkflowTemplate aWorkflowTemplate, Map aVars, int aState,
      java.sql.Date aStateDate, java.sql.Date aCreateDate,
      String aCreateStaffId, String aObjectTypeId, String aObjectId)
      throws Exception {
    super(aQueueId, aParentTaskId, aWorkflowId, workflowKind,
        aWorkflowTemplate, aVars, aState, aStateDate, aCreateDate,
        aCreateStaffId, aObjectTypeId, aObjectId);
    // Same arguments as the parent's FlowBaseImpl, giving each delegate its own starting values;
    // the aVars map reference is passed to both.
    workflow = new WorkflowImpl(aQueueId, aParentTaskId, aWorkflowId,
        workflowKind, aWorkflowTemplate, aVars, aState, aStateDate, aCreateDate,
        aCreateStaffId, aObjectTypeId, aObjectId);
  }

  /**
   * 获得用户任务计数
   * 
   * @return
   */
  public long getUserTaskCount() throws Exception {
    return workflow.getUserTaskCount();
  }

  /**
   * 用户任务计数+1
   * 
   * @throws Exception
   */
  public void addUserTaskCount() throws Exception {
    workflow.addUserTaskCount();
  }

  /**
   * 用户任务计数-1
   * 
   * @throws Exception
   */
  public void realseUserTaskCount() throws Exception {
    workflow.realseUserTaskCount();
  }

  /**
   * 作废工作流
   * 
   * @throws Exception
   *           作废失败
   */

  public void disable(String staffId, String reason) throws Exception {
    // The lifecycle calls from here through resume pass staffId and reason unchanged and change
    // only the WorkflowImpl delegate.
    workflow.disable(staffId, reason);
  }

  /**
   * 激活工作流
   * 
   * @throws Exception
   *           激活失败
   */
  public void enable(String staffId, String reason) throws Exception {
    workflow.enable(staffId, reason);
  }

  /**
   * 暂挂工作流
   * 
   * @throws Exception
   *           挂起失败
   */
  public void suspend(String staffId, String reason) throws Exception {
    workflow.suspend(staffId, reason);
  }

  /**
   * 恢复工作流
   * 
   * @throws Exception
   *           恢复失败
   */
  public void resume(String staffId, String reason) throws Exception {
    workflow.resume(staffId, reason);
  }

  /**
   * 提交异常
   * 
   * @throws Exception
   *           异常
   */
  public void fireException(String staffId, String reason) throws Exception {
    workflow.fireException(staffId, reason);
  }

  /**
   * 执行工作流
   * 
   * @return Object 工作流上下文
   * @throws Exception
   *           执行失败
   */
  public Object executeWorkflow() throws Exception {
    return workflow.executeWorkflow();
  }

  /**
   * 根据任务列表批量提交完成的任务
   * 
   * @param finishTaskList
   *          完成的任务列表
   * @throws Exception
   *           执行失败
   */
  public void excuteFinishTask(java.util.List finishTaskList) throws Exception {
    // The list is passed on unchanged; its element type is not checked here.
    workflow.excuteFinishTask(finishTaskList);
  }

  /**
   * 执行工作流
   * 
   * @return Object 工作流上下文
   * @throws Exception
   *           执行失败
   */
  public Object executeWorkflowSyn() throws Exception {
    return workflow.executeWorkflowSyn();
  }

  /**
   * 回退任务再执行，taskTemplateId不参与回退
   * 
   * @param task
   *          回退到的任务
   * @param taskTemplateId
   *          回退到的模板编码
   * @param staffId
   *          执行人员
   * @param notes
   *          回退备注信息
   * @throws Exception
   *           回退任务执行失败
   */
  public void goBackTask(Task task, long taskTemplateId, String staffId,
      String notes) throws Exception {
    // Calls the three-argument form, so taskTemplateId is not passed on and this overload behaves
    // exactly like goBackTask(task, staffId, notes).
    workflow.goBackTask(task, staffId, notes);
  }

  /**
   * 工作流跳转到指定模板的任务
   * 
   * @param task
   *          当前任务
   * @param taskTemplateId
   *          跳转到的模板编码
   */
  public void jumpToTask(Task task, long taskTemplateId, String staffId,
      String notes) throws Exception {
    // Unlike the go-back overload, the template id is handed through to pick the target task.
    workflow.jumpToTask(task, taskTemplateId, staffId, notes);
  }

  /**
   * 工作流回退任务再执行
   * 
   * @param task
   *          回退到的任务
   * @param staffId
   *          执行人员
   * @param notes
   *          回退备注信息
   * @throws Exception
   *           回退任务执行失败
   */
  public void goBackTask(Task task, String staffId, String notes)
      throws Exception {
    workflow.goBackTask(task, staffId, notes);
  }

  /**
   * 业务异常处理操作
   * 
   * @param ex 自定义异常信息
   * @throws Exception
   */
  public boolean busiExceptionProcess(ComframeBusiException ex) throws Exception {
    // The boolean comes straight from the delegate; this class adds no handling of its own for the
    // exception.
    return workflow.busiExceptionProcess(ex);
  }

  /**
   * 单独执行本工作流的异常流入操作
   * 
   * @param staffId
   * @param reason
   * @throws Exception
   */
  public void fireExceptionIndependence(String staffId, String reason)
      throws Exception {
    workflow.fireExceptionIndependence(staffId, reason);

  }

}
