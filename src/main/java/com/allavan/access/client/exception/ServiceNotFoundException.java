/*
 * Checked exception thrown by ServiceContext when no endpoint matches a requested service name.
 */
package com.allavan.access.client.exception;

public class ServiceNotFoundException extends Exception {

	private static final long serialVersionUID = 1L;

	public ServiceNotFoundException(String message) {
		super(message);
	}
}
