/*
 * Checks how ProcessorWebInterceptor.doIntercept treats request URIs. A .process URI is counted in
 * the "default" ConcurrencyManager while it runs and is then refused with ImprimaturMgr's invalid
 * reason. A .remote URI is refused without ever being counted. The out-of-max-request page is
 * handed straight to the chain.
 */
package com.peldelia.access.http.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.peldelia.ext.common.l7e.ConcurrencyManager;
import com.peldelia.ext.common.l7e.ImprimaturMgr;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;

import org.junit.jupiter.api.Test;

class ProcessorWebInterceptorTest {

	private final List<Long> counts = new ArrayList<>();

	/**
	 * A proxy answers every request method with the URI and records the concurrency count at each
	 * call. The last entry therefore shows the count while the interceptor was still inspecting
	 * the request.
	 */
	private HttpServletRequest request(String uri) {
		return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { HttpServletRequest.class }, (proxy, method, args) -> {
					counts.add(ConcurrencyManager.getInstance("default").getConcurrencyCount());
					return uri;
				});
	}

	@Test
	void refusesWithTheLicenceReasonAndCountsTheRequestWhileItRuns() {
		ProcessorWebInterceptor interceptor = new ProcessorWebInterceptor();
		ServletException refused = assertThrows(ServletException.class,
				() -> interceptor.doIntercept(request("/app/download.process"), null, null));
		assertEquals(ImprimaturMgr.getInvalidReason(), refused.getMessage());
		assertEquals(1L, counts.get(counts.size() - 1));
		// After the refusal the count is back to 0, so the increment is undone even when
		// doIntercept throws.
		assertEquals(0L, ConcurrencyManager.getInstance("default").getConcurrencyCount());

		counts.clear();
		assertThrows(ServletException.class, () -> interceptor.doIntercept(request("/app/common.remote"), null, null));
		assertEquals(0L, counts.get(counts.size() - 1));
	}

	@Test
	void passesTheOutOfMaxRequestPageThroughTheChainOnly() throws Exception {
		List<String> chained = new ArrayList<>();
		// Null is passed for the response and only the chain lambda is given, so the page reaches
		// the chain without any other handling.
		new ProcessorWebInterceptor().doIntercept(request("/app/common/outofmaxrequest.jsp"), null,
				(req, res) -> chained.add(req.getRequestURI()));
		assertEquals(List.of("/app/common/outofmaxrequest.jsp"), chained);
	}
}
