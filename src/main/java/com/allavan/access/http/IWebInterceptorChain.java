/*
 * Chain that interceptors call to pass a request and response onward. Its method takes no chain
 * argument itself.
 */
package com.allavan.access.http;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IWebInterceptorChain {

	void doIntercept(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException;
}
