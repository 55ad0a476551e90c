/*
 * Checked workflow exception that has only the default constructor, so it carries no message or
 * cause.
 */
package com.peldelia.workflow.api;

public class WFServiceException extends Exception {

	private static final long serialVersionUID = 1L;
}
