/*
 * Stand-in for the remote workflow server that a ServiceContext reaches at an endpoint. It takes
 * only endpoints on this machine, with a numeric port, and serves the program's own management
 * services there: the implementation mapped for the interface, when the service name is the one
 * the server publishes it under.
 */
package com.allavan.access.client.remote;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Properties;

import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.workflow.api.impl.BPSLocalImplMapping;
import com.peldelia.bps.component.manager.api.impl.BPSServiceMapping;

public class RemoteServiceHost {

	private final ServiceEndpoint endpoint;

	private RemoteServiceHost(ServiceEndpoint endpoint) {
		this.endpoint = endpoint;
	}

	public static RemoteServiceHost connect(ServiceEndpoint endpoint, Properties env) throws ServiceNotFoundException {
		try {
			Integer.parseInt(endpoint.getPort());
			InetAddress address = InetAddress.getByName(endpoint.getHost());
			if (address.isLoopbackAddress() || NetworkInterface.getByInetAddress(address) != null) {
				return new RemoteServiceHost(endpoint);
			}
		} catch (Exception e) {
			// falls through: the server cannot be reached
		}
		throw new ServiceNotFoundException("Cannot reach server " + endpoint.getProtrol() + "://"
				+ endpoint.getHost() + ":" + endpoint.getPort() + "/" + endpoint.getContext());
	}

	public Object locate(Class<?> cls, String serviceName) throws ServiceNotFoundException {
		Object service = serviceName.equals(BPSServiceMapping.getServiceNameFromMapping(cls))
				? BPSLocalImplMapping.getAPIImplFromMapping(cls) : null;
		if (service == null) {
			throw new ServiceNotFoundException("Service [" + serviceName + "] is not deployed on " + endpoint.getHost());
		}
		return service;
	}
}
