/*
 * Exercises the life-cycle calls and state accessors of ExWorkflowImpl, plus the user task and
 * automatic decision task built on it. The first test expects suspend and disable to block
 * execution and each call to appear in a history the engine returns. It also expects the user-task
 * counter to net out two additions and one release. The second test checks simple getters and the
 * decision each task type reports.
 */
package com.ai.comframe.vm.ex.engine.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.ai.appframe2.common.DataContainer;
import com.ai.comframe.vm.template.WorkflowTemplate;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class ExWorkflowImplTest {

	/**
	 * Builds a workflow with queue id q1, a template tagged order that is built with false, and
	 * one variable orderId; the other arguments are fixed as shown.
	 */
	private static ExWorkflowImpl workflow() throws Exception {
		Map<String, Object> vars = new HashMap<>();
		vars.put("orderId", "O-1");
		return new ExWorkflowImpl("q1", null, "wf-1", 1, new WorkflowTemplate("order", false), vars, 5, null, null,
				"staff1", "ORDER", "O-1");
	}

	@Test
	void lifeCycleCallsReachTheEngine() throws Exception {
		ExWorkflowImpl workflow = workflow();
		workflow.suspend("staff1", "wait");
		// While suspended, executeWorkflow is expected to throw IllegalStateException.
		assertThrows(IllegalStateException.class, workflow::executeWorkflow);
		workflow.resume("staff1", "go on");
		workflow.disable("staff1", "stop");
		// A disabled workflow is expected to block the synchronous execution path too.
		assertThrows(IllegalStateException.class, workflow::executeWorkflowSyn);
		workflow.enable("staff1", "again");
		workflow.jumpToTask(null, 42L, "staff1", "skip");
		workflow.addUserTaskCount();
		workflow.addUserTaskCount();
		workflow.realseUserTaskCount();
		// Two additions and one release: 2 - 1 = 1.
		assertEquals(1L, workflow.getUserTaskCount());
		Map<?, ?> result = (Map<?, ?>) workflow.executeWorkflow();
		// The jump target 42 is expected in the result under $currentTaskTemplateId.
		assertEquals(42L, result.get("$currentTaskTemplateId"));
		// History entries have the form action:staff:reason, in call order; the jump records its
		// staff and reason like the others.
		assertEquals(List.of("suspend:staff1:wait", "resume:staff1:go on", "disable:staff1:stop", "enable:staff1:again",
				"jump:staff1:skip"), result.get("$history"));
	}

	@Test
	void flowStateAndTasks() throws Exception {
		ExWorkflowImpl workflow = workflow();
		assertEquals("order", workflow.getTemplateTag());
		assertEquals("q1", workflow.getQueueId());
		workflow.setErrorCount(3);
		assertEquals(3, workflow.getErrorCount());

		ExTaskUserImpl user = new ExTaskUserImpl(workflow, null, new DataContainer());
		// A user task's inner execution is expected to return its own data bean as the same
		// object.
		assertSame(user.getDataBean(), user.executeInner(null));
		user.finish("approved", "staff2", "ok", workflow.getWorkflowContext());
		assertEquals("approved", user.getDecision());
		// reAuthorize is expected to return the new staff id, here staff3.
		assertEquals("staff3", user.reAuthorize("staff3", "station1", "staff2"));

		DataContainer bean = new DataContainer();
		bean.set("decision", "left");
		// An automatic decision built from a bean reads the bean's decision field, here left.
		assertEquals("left", new EXTaskDecisionAutoImpl(workflow, null, bean).getDecision());
		// Built through the other constructor with no bean, it is expected to report no decision.
		assertNull(new EXTaskDecisionAutoImpl(workflow, "t1", null, 0, null, null).getDecision());
	}
}
