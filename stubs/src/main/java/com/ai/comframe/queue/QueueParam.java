/*
 * Stand-in for the workflow engine's queue parameters: a queue group's name and the work that one
 * round of the group does.
 */
package com.ai.comframe.queue;

import java.util.concurrent.Callable;

public class QueueParam {

	private final String groupName;

	private final Callable<?> work;

	public QueueParam(String groupName, Callable<?> work) {
		this.groupName = groupName;
		this.work = work;
	}

	public String getGroupName() {
		return groupName;
	}

	public Callable<?> getWork() {
		return work;
	}

	public String toString() {
		return "QueueParam[" + groupName + "]";
	}
}
