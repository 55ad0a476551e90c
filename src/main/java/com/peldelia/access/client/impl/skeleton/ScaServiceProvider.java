/*
 * Singleton enum that looks up services in the SCA host by name.
 */
package com.peldelia.access.client.impl.skeleton;

import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.sca.host.IServiceInvoker;
import com.allavan.sca.host.ScaHost;

/**
 * 从 SCA 宿主取服务
 */
public enum ScaServiceProvider {

	INSTANCE;

	public IServiceInvoker getScaService(String serviceName) throws ServiceNotFoundException {
		IServiceInvoker invoker = ScaHost.getServiceInvoker(serviceName);
		// A missing invoker raises ServiceNotFoundException instead of returning null.
		if (invoker == null) {
			throw new ServiceNotFoundException("The sca service '" + serviceName + "' is not found.");
		}
		return invoker;
	}

	public Object getService(Class<?> targetClass, String serviceName) throws ServiceNotFoundException {
		Object service = ScaHost.getService(serviceName);
		// isInstance is false for null too, so a missing service and one of the wrong type both
		// raise the same exception.
		if (!targetClass.isInstance(service)) {
			throw new ServiceNotFoundException("The sca service '" + serviceName + "' of " + targetClass.getName() + " is not found.");
		}
		return service;
	}
}
