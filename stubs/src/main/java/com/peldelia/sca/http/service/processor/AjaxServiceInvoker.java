/*
 * Stand-in for the SCA runtime's AJAX service invoker: calls an operation of a service deployed in
 * ScaHost by the service's and the operation's name.
 */
package com.peldelia.sca.http.service.processor;

import com.peldelia.access.client.impl.skeleton.ScaServiceProvider;

public class AjaxServiceInvoker {

	private AjaxServiceInvoker() {
	}

	public static Object __$invoke(String serviceName, String operationName, Object[] params) throws Throwable {
		return ScaServiceProvider.INSTANCE.getScaService(serviceName).invoke(operationName, params);
	}
}
