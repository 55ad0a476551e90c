/*
 * The program's logger: a named logger that writes through commons-logging. Messages given with
 * arguments are formatted with MessageFormat, so "{0}" takes the first argument.
 */
package com.allavan.system.logging;

import java.text.MessageFormat;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class Logger {

	private final Log log;

	public Logger(Class<?> clazz) {
		this.log = LogFactory.getLog(clazz);
	}

	public boolean isDebugEnabled() {
		return log.isDebugEnabled();
	}

	public void debug(Object message) {
		log.debug(message);
	}

	public void info(Object message) {
		log.info(message);
	}

	public void warn(Object message) {
		log.warn(message);
	}

	public void error(Object message) {
		log.error(message);
	}

	public void error(String pattern, Object[] args) {
		log.error(MessageFormat.format(pattern, args));
	}

	public void error(String pattern, Object[] args, Throwable t) {
		log.error(MessageFormat.format(pattern, args), t);
	}
}
