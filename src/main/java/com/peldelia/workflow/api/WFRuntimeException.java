/*
 * Unchecked workflow exception, built either from a message or from a wrapped cause.
 */
package com.peldelia.workflow.api;

public class WFRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public WFRuntimeException(String message) {
		super(message);
	}

	public WFRuntimeException(Throwable cause) {
		super(cause);
	}
}
