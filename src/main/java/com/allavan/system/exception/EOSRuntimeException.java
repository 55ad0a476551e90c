/*
 * Runtime exception that keeps its code separately and also prefixes it to the message, so code E1
 * with message boom reads "E1: boom".
 */
package com.allavan.system.exception;

/**
 * 带异常码的运行期异常
 */
public class EOSRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public EOSRuntimeException(String code, String message, Throwable cause) {
		super(code + ": " + message, cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
