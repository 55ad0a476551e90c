/*
 * Wraps a throwable so it can be passed around or returned as a plain object.
 */
package com.peldelia.ext.access.http;

public class ExceptionObject {

	private final Throwable throwable;

	public ExceptionObject(Throwable throwable) {
		this.throwable = throwable;
	}

	public Throwable getThrowable() {
		return throwable;
	}
}
