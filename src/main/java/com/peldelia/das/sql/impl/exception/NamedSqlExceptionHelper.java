/*
 * Converts exceptions from named SQL access into DASSqlRuntimeException.
 */
package com.peldelia.das.sql.impl.exception;

import com.peldelia.ext.das.sql.DASSqlRuntimeException;
import com.peldelia.ext.das.sql.ExceptionConstant;

public class NamedSqlExceptionHelper {

	private NamedSqlExceptionHelper() {
	}

	public static DASSqlRuntimeException convertDefaultException(Exception e) {
		// An exception already of that type is returned as it is, so it is never wrapped twice.
		// Any other exception gets the default code, its own message and itself as the cause.
		if (e instanceof DASSqlRuntimeException) {
			return (DASSqlRuntimeException) e;
		}
		return new DASSqlRuntimeException(ExceptionConstant.DAS_14102000, e.getMessage(), e);
	}
}
