/*
 * Named results kept in a HashMap. Adding an existing key replaces its value, and an unknown key
 * reads as null.
 */
package com.allavan.access.client;

import java.util.HashMap;
import java.util.Map;

public class InvokeResponse {

	private final Map<String, Object> results = new HashMap<String, Object>();

	public void addResult(String key, Object value) {
		results.put(key, value);
	}

	public Object getResult(String key) {
		return results.get(key);
	}
}
