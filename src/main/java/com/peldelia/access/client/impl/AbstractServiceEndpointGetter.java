/*
 * Base for classes that resolve a component name and type to a ServiceEndpoint; subclasses
 * implement getServiceEndpoint by choosing one of the two helpers.
 */
package com.peldelia.access.client.impl;

import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.peldelia.ext.access.client.ServiceRegistry;
import com.peldelia.ext.runtime.resource.RuntimeHelper;

/**
 * 取服务端点：远程的从 UDDI 注册中心查，本地的指向当前应用
 */
public abstract class AbstractServiceEndpointGetter {

	public abstract ServiceEndpoint getServiceEndpoint(String componentName, String type) throws ServiceNotFoundException;

	protected ServiceEndpoint createRemoteServiceEndpoint(String serviceName, String type) throws ServiceNotFoundException {
		ServiceEndpoint endpoint = ServiceRegistry.getInstance().getServiceContext(serviceName, type);
		if (endpoint == null) {
			// A null answer from the registry becomes ServiceNotFoundException, so the remote path
			// never returns null.
			throw new ServiceNotFoundException("can not find the service '" + serviceName + "' in uddi");
		}
		return endpoint;
	}

	protected ServiceEndpoint createLocalServiceEndpoint(String componentName, String type) {
		ServiceEndpoint endpoint = new ServiceEndpoint();
		// A local endpoint carries only the default application name, the component name and the
		// host localhost. The type argument is not used.
		endpoint.setAppName(RuntimeHelper.getDefaultAppName());
		endpoint.setServiceName(componentName);
		endpoint.setHost("localhost");
		return endpoint;
	}
}
