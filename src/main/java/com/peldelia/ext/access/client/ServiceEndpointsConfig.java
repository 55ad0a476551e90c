package com.peldelia.ext.access.client;

import java.util.ArrayList;
import java.util.List;

import com.allavan.access.client.mbean.ServiceEndpoint;

/**
 * Endpoints given to a ServiceContext for the services it locates.
 */
public class ServiceEndpointsConfig {

	private final List<ServiceEndpoint> servicepoints = new ArrayList<ServiceEndpoint>();

	/**
	 * @return the live list: endpoints added to it belong to this configuration
	 */
	public List<ServiceEndpoint> getServicepoints() {
		return servicepoints;
	}
}
