/*
 * Formats a Map as text, in the map's own iteration order. Keys and values are appended through
 * their string form.
 */
package com.ai.comframe.vm.ex.common.util;

import java.util.Iterator;
import java.util.Map;

public class AOPUtil {

	private AOPUtil() {
	}

	/**
	 * Map的文本：{key=value, key=value}，null 为 "null"
	 */
	public static String printForMap(Map map) {
		if (map == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder("{");
		for (Iterator it = map.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			sb.append(entry.getKey()).append('=').append(entry.getValue());
			// The separator goes only between entries, so an empty map gives "{}".
			if (it.hasNext()) {
				sb.append(", ");
			}
		}
		return sb.append('}').toString();
	}
}
