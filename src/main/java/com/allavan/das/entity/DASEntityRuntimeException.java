/*
 * Unchecked exception that keeps its code separately and also puts it first in the message. For
 * example, code "E1" with args {1, "a"} gives the message "E1: [1, a]".
 */
package com.allavan.das.entity;

import java.util.Arrays;

/**
 * 数据实体访问异常：异常码与信息
 */
public class DASEntityRuntimeException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	private final String code;

	public DASEntityRuntimeException(String code) {
		super(code);
		this.code = code;
	}

	public DASEntityRuntimeException(String code, Throwable cause) {
		// The cause's text is appended to the message, and the cause is also chained.
		super(code + ": " + cause, cause);
		this.code = code;
	}

	public DASEntityRuntimeException(String code, Object[] args) {
		super(code + ": " + Arrays.toString(args));
		this.code = code;
	}

	public DASEntityRuntimeException(String code, String message) {
		super(code + ": " + message);
		this.code = code;
	}

	public DASEntityRuntimeException(String code, String message, Throwable cause) {
		super(code + ": " + message, cause);
		this.code = code;
	}

	public String getCode() {
		return code;
	}
}
