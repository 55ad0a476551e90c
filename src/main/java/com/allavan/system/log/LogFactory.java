/*
 * Returns a new Logger for the given class on every call, as TraceLoggerFactory does.
 */
package com.allavan.system.log;

import com.allavan.system.logging.Logger;

public class LogFactory {

	private LogFactory() {
	}

	public static Logger getLogger(Class<?> clazz) {
		return new Logger(clazz);
	}
}
