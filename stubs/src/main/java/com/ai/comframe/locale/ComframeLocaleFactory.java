/*
 * Stand-in for the workflow engine's locale factory: the texts of the keys the program logs; an
 * unknown key is returned as it is.
 */
package com.ai.comframe.locale;

import java.util.Map;

public class ComframeLocaleFactory {

	private static final Map<String, String> RESOURCES = Map.of(
			"com.ai.comframe.queue.QueueFrameWork_queueThreadStartFailed", "Queue thread failed to start: ",
			"com.ai.appframe2.vm.template.impl.TaskAutoTemplateImpl.toJavaCode_setNode", "No service is set for the node ");

	private ComframeLocaleFactory() {
	}

	public static String getResource(String key) {
		return RESOURCES.getOrDefault(key, key);
	}
}
