/*
 * Named request parameters kept in a HashMap. Setting a name again overwrites the old value, and
 * an unknown name reads as null.
 */
package com.allavan.access.client;

import java.util.HashMap;
import java.util.Map;

public class InvokeRequest {

	private final Map<String, Object> params = new HashMap<String, Object>();

	public Object getParam(String name) {
		return params.get(name);
	}

	public void setParam(String name, Object value) {
		params.put(name, value);
	}
}
