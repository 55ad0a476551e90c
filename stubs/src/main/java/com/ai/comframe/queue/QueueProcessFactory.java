/*
 * Stand-in for the workflow engine's queue processor: runs the work of one queue group and keeps
 * its result.
 */
package com.ai.comframe.queue;

public class QueueProcessFactory {

	private final QueueParam param;

	private Object result;

	public QueueProcessFactory(QueueParam param) {
		this.param = param;
	}

	public void process() throws Exception {
		result = param.getWork().call();
	}

	public Object getResult() {
		return result;
	}
}
