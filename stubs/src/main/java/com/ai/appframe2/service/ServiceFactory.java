/*
 * Stand-in for the appframe2 service framework's factory: hands out one instance of the
 * implementation registered for a service or DAO interface.
 */
package com.ai.appframe2.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServiceFactory {

	private static final Map<String, String> IMPLEMENTATIONS = Map.of(
			"com.ai.comframe.log.dao.interfaces.IFlowLogDAO", "com.ai.comframe.log.dao.impl.FlowLogDAOImpl",
			"com.ai.comframe.log.service.interfaces.IFlowLogSV", "com.ai.comframe.log.service.impl.FlowLogSVImpl");

	private static final Map<Class<?>, Object> SERVICES = new ConcurrentHashMap<Class<?>, Object>();

	private ServiceFactory() {
	}

	public static Object getService(Class<?> type) {
		return SERVICES.computeIfAbsent(type, t -> {
			String implementation = IMPLEMENTATIONS.get(t.getName());
			if (implementation == null) {
				throw new IllegalArgumentException("No service registered for " + t.getName());
			}
			try {
				return Class.forName(implementation).getDeclaredConstructor().newInstance();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		});
	}
}
