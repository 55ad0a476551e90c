/*
 * Implements the FlowBase contract by forwarding. The inherited ExTaskBaseImpl part is set up as a
 * task, while each flow-level query or update declared here goes to a FlowBaseImpl built from the
 * full set of constructor arguments. Callers therefore get flow state, templates, current tasks,
 * error counters and retry flags from the delegate, not from the superclass. State and dates are
 * passed to both objects at construction, but the setters here touch only the delegate, so the two
 * copies can differ after the first update.
 */
package com.ai.comframe.vm.ex.engine.impl;

import com.ai.appframe2.common.DataContainerInterface;
import com.ai.comframe.vm.engine.FlowBase;
import com.ai.comframe.vm.engine.Task;
import com.ai.comframe.vm.engine.WorkflowContext;
import com.ai.comframe.vm.engine.WorkflowExpress;
import com.ai.comframe.vm.engine.impl.FlowBaseImpl;
import com.ai.comframe.vm.ex.engine.ExTaskBaseImpl;
import com.ai.comframe.vm.template.WorkflowTemplate;

import java.sql.Date;
import java.util.List;
import java.util.Map;

public class ExFlowBaseImpl extends ExTaskBaseImpl implements FlowBase {

  /**
   * Assigned once in the constructor; every method below reads or writes it.
   */
  private FlowBaseImpl flowBase;

  @SuppressWarnings("rawtypes")
  public ExFlowBaseImpl(String aQueueId, String aParentTaskId,
      String aWorkflowId, int workflowKind,
      WorkflowTemplate aWorkflowTemplate, Map aVars, int aState,
      java.sql.Date aStateDate, java.sql.Date aCreateDate,
      String aCreateStaffId, String aObjectTypeId, String aObjectId)
      throws Exception {
    // The superclass gets null as its owning workflow and the workflow id in the task-id position;
    // queue, parent task, kind, variables, creator and object ids go only to the delegate.
    super(null, aWorkflowId, aWorkflowTemplate, aState, aStateDate, aCreateDate);
    flowBase = new FlowBaseImpl(aQueueId, aParentTaskId, aWorkflowId,
        workflowKind, aWorkflowTemplate, aVars, aState, aStateDate, aCreateDate,
        aCreateStaffId, aObjectTypeId, aObjectId);
  }

  /**
   * 执行回填任务
   * 
   * @throws Exception
   */
  public void fillBack() throws Exception {
    flowBase.fillBack();
  }

  /**
   * 获取任务业务实例对象数组
   * 
   * @throws Exception
   */
  public DataContainerInterface[] getTaskBeans() throws Exception {

    return flowBase.getTaskBeans();
  }

  /**
   * 获得模板实例
   * 
   * @return
   */

  public WorkflowTemplate getWorkflowTemplate() {
    return flowBase.getWorkflowTemplate();
  }

  /**
   * 获得WorkflowContext
   * 
   * @return
   */

  public WorkflowContext getWorkflowContext() {
    return flowBase.getWorkflowContext();
  }

  /**
   * 根据任务实例标识获取任务实例
   * 
   * @param taskId
   * @return
   */

  public Task getTask(String taskId) {

    return flowBase.getTask(taskId);
  }

  /**
   * 根据模板标识获取任务实例
   * 
   * @param templateId
   * @return
   */

  public Task getTaskByTemplateId(long templateId) {

    return flowBase.getTaskByTemplateId(templateId);
  }

  /**
   * 返回当前运行的任务列表
   * 
   * @return
   */
  public List getCurrentTaskList() {
    return flowBase.getCurrentTaskList();
  }

  /**
   * 返回当前的Task集合，如果不存在，返回null
   * 
   * @return
   */
  public Task[] getCurrentTasks() {
    return flowBase.getCurrentTasks();
  }

  /**
   * 获得逻辑表达式
   * 
   * @return
   */
  public WorkflowExpress getWorkflowExpress() {
    return flowBase.getWorkflowExpress();
  }

  public int getErrorCount() {
    return flowBase.getErrorCount();
  }

  public void setErrorCount(long errorCount) {
    flowBase.setErrorCount(errorCount);
  }

  public void setErrorMessage(String errorMessage) {
    flowBase.setErrorMessage(errorMessage);

  }

  public String getEngineType() {
    return flowBase.getEngineType();
  }

  public String getQueueId() {
    return flowBase.getQueueId();
  }

  public String getWorkflowObjectTypeId() {
    return flowBase.getWorkflowObjectTypeId();
  }

  public String getWorkflowObjectId() {
    return flowBase.getWorkflowObjectId();
  }

  public String getParentTaskId() {
    return flowBase.getParentTaskId();
  }

  public int getWorkflowKind() {
    return flowBase.getWorkflowKind();
  }

  public void setQueueId(String queueId) {
    flowBase.setQueueId(queueId);
  }

  /**
   * Updates only the delegate's id; the id handed to the superclass in the constructor stays as it
   * was.
   */
  public void setWorkflowId(String workflowId) {
    flowBase.setWorkflowId(workflowId);
  }

  public String getDistrictId() {
    return flowBase.getDistrictId();
  }

  public String getCreateStaffId() {
    return flowBase.getCreateStaffId();
  }

  public void setCreateStaffId(String createStaffId) {
    flowBase.setCreateStaffId(createStaffId);

  }

  // 业务是否需要重试状态
  public boolean isNeedRetry() {
    // The retry flag is read here and set through setIsNeedRetry, so both halves of the pair act
    // on the same FlowBaseImpl.
    return flowBase.isNeedRetry();

  }

  public void setIsNeedRetry(boolean isNeedRetry) {
    flowBase.setIsNeedRetry(isNeedRetry);
  }

  public void setGobackFlag(String gobackFlag) {
    flowBase.setGobackFlag(gobackFlag);
  }

  /**
   * Returns whatever the delegate tracks as the task now being scheduled; this class keeps no
   * scheduling state of its own.
   */
  public Task getNowScheduleTask() {
    return flowBase.getNowScheduleTask();
  }

  public String getTemplateTag() {
    return flowBase.getTemplateTag();
  }

  public int getSuspendState() {
    return flowBase.getSuspendState();
  }

}
