/*
 * Returns a new Logger for the given class on every call.
 */
package com.allavan.runtime.core;

import com.allavan.system.logging.Logger;

public class TraceLoggerFactory {

	private TraceLoggerFactory() {
	}

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(clazz);
	}
}
