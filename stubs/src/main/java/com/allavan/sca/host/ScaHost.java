/*
 * Stand-in for the SCA runtime host: holds the deployed services by name and gives an invoker that
 * calls a service's public method of the operation's name on the given arguments.
 */
package com.allavan.sca.host;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ScaHost {

	private static final Map<String, Object> SERVICES = new ConcurrentHashMap<String, Object>();

	private ScaHost() {
	}

	public static void deploy(String serviceName, Object service) {
		SERVICES.put(serviceName, service);
	}

	public static Object getService(String serviceName) {
		return SERVICES.get(serviceName);
	}

	public static IServiceInvoker getServiceInvoker(String serviceName) {
		final Object service = SERVICES.get(serviceName);
		if (service == null) {
			return null;
		}
		return (operationName, params) -> {
			int count = params == null ? 0 : params.length;
			for (Method method : service.getClass().getMethods()) {
				if (method.getName().equals(operationName) && method.getParameterCount() == count) {
					try {
						return method.invoke(service, params);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
				}
			}
			throw new NoSuchMethodException(serviceName + "." + operationName);
		};
	}
}
