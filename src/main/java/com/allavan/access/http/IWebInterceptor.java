/*
 * An interceptor receives the request, the response and the chain, and can hand the request on by
 * calling the chain's doIntercept.
 */
package com.allavan.access.http;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public interface IWebInterceptor {

	void doIntercept(HttpServletRequest request, HttpServletResponse response, IWebInterceptorChain interceptorChain)
			throws IOException, ServletException;
}
