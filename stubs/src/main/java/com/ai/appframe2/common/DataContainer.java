/*
 * Stand-in for the appframe2 data container: named values of one data bean.
 */
package com.ai.appframe2.common;

import java.util.HashMap;
import java.util.Map;

public class DataContainer implements DataContainerInterface {

	private final Map<String, Object> values = new HashMap<String, Object>();

	public Object get(String name) {
		return values.get(name);
	}

	public void set(String name, Object value) {
		values.put(name, value);
	}
}
