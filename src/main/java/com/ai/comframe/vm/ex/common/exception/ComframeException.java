/*
 * Checked exception carrying a message and an optional cause. ProcessTemplateImpl throws it when a
 * named template is missing.
 */
package com.ai.comframe.vm.ex.common.exception;

public class ComframeException extends Exception {

	private static final long serialVersionUID = 1L;

	public ComframeException(String message) {
		super(message);
	}

	public ComframeException(String message, Throwable cause) {
		super(message, cause);
	}
}
