/*
 * Stand-in for the base workflow engine's task configuration: the title of each task type.
 */
package com.ai.comframe.vm.common;

import java.util.Map;

public class TaskConfig {

	public static class TaskConfigItem {
		public String title;

		TaskConfigItem(String title) {
			this.title = title;
		}
	}

	private static final TaskConfig INSTANCE = new TaskConfig();

	private final Map<String, TaskConfigItem> items = Map.of("start", new TaskConfigItem("Start"),
			"auto", new TaskConfigItem("Automatic task"), "user", new TaskConfigItem("User task"),
			"decision", new TaskConfigItem("Automatic decision"));

	public static TaskConfig getInstance() {
		return INSTANCE;
	}

	public TaskConfigItem getTaskConfigItem(String type) {
		return items.get(type);
	}
}
