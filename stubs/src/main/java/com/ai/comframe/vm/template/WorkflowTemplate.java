/*
 * Stand-in for the base workflow engine's workflow template: its code and whether it calls services over MQ.
 */
package com.ai.comframe.vm.template;

public class WorkflowTemplate {

	private final String code;

	private final boolean useMQ;

	public WorkflowTemplate(String code, boolean useMQ) {
		this.code = code;
		this.useMQ = useMQ;
	}

	public String getCode() {
		return code;
	}

	public boolean isUseMQ() {
		return useMQ;
	}
}
