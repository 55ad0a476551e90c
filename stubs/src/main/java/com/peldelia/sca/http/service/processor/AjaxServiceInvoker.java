/*
 * Stand-in for the SCA runtime's AJAX service invoker: calls an operation of a service deployed in
 * ScaHost by the service's and the operation's name.
 */
package com.peldelia.sca.http.service.processor;

import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.sca.host.IServiceInvoker;
import com.allavan.sca.host.ScaHost;

public class AjaxServiceInvoker {

	private AjaxServiceInvoker() {
	}

	public static Object __$invoke(String serviceName, String operationName, Object[] params) throws Throwable {
		IServiceInvoker invoker = ScaHost.getServiceInvoker(serviceName);
		if (invoker == null) {
			throw new ServiceNotFoundException("The sca service '" + serviceName + "' is not found.");
		}
		return invoker.invoke(operationName, params);
	}
}
