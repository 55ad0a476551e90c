/*
 * Servlet-level handler contract. process handles a normal request, and processException writes
 * the response for a failure described by an ExceptionObject.
 */
package com.allavan.access.http;

import com.peldelia.ext.access.http.ExceptionObject;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IProcessor {

	void process(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException;

	void processException(HttpServletRequest request, HttpServletResponse response, ExceptionObject exObj)
			throws IOException, ServletException;
}
