/*
 * Stand-in for the base workflow engine's go-to item of a task: the id of the task it leads to.
 */
package com.ai.comframe.vm.template;

public class GoToItem {

	private final String id;

	public GoToItem(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}
}
