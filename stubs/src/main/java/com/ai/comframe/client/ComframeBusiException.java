/*
 * Stand-in for the workflow engine's business exception: a business error code and message.
 */
package com.ai.comframe.client;

public class ComframeBusiException extends Exception {

	private static final long serialVersionUID = 1L;

	private final String code;

	public ComframeBusiException(String code, String message) {
		super(message);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
