/*
 * Unchecked exception for named SQL access, carrying a code, a message and an optional cause.
 */
package com.peldelia.ext.das.sql;

import com.allavan.system.exception.EOSRuntimeException;

import java.util.Arrays;

/**
 * 命名SQL访问异常
 */
public class DASSqlRuntimeException extends EOSRuntimeException {

	private static final long serialVersionUID = 1L;

	public DASSqlRuntimeException(String code) {
		// Creates the exception with an empty message and no cause.
		super(code, "", null);
	}

	public DASSqlRuntimeException(String code, Object[] args) {
		// The arguments become the message; for example, {"a", 1} gives "[a, 1]", and a null array
		// gives "null".
		super(code, Arrays.toString(args), null);
	}

	public DASSqlRuntimeException(String code, String message, Throwable cause) {
		super(code, message, cause);
	}
}
