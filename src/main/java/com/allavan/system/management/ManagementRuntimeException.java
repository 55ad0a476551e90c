/*
 * Runtime exception whose message is formatted with MessageFormat from a pattern and arguments, so
 * {0} takes the first argument.
 */
package com.allavan.system.management;

import java.text.MessageFormat;

public class ManagementRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public ManagementRuntimeException(String pattern, Object[] args, Throwable cause) {
		super(MessageFormat.format(pattern, args), cause);
	}
}
