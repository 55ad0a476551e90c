/*
 * Registry of service endpoints. getInstance returns one process-wide instance, a
 * ServiceRegistryMock created when the class loads.
 */
package com.peldelia.ext.access.client;

import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.peldelia.access.client.impl.ServiceRegistryMock;

import java.util.List;

/**
 * UDDI 服务注册中心，按 "应用名$服务名" 登记和查找服务端点
 */
public abstract class ServiceRegistry {

	/**
	 * Nothing in this class reassigns it, so every caller of getInstance gets the same object.
	 */
	private static ServiceRegistry instance = new ServiceRegistryMock();

	public static ServiceRegistry getInstance() {
		return instance;
	}

	public abstract void registerService(ServiceEndpoint service) throws Throwable;

	public abstract void updateService(ServiceEndpoint service) throws Throwable;

	public abstract ServiceEndpoint getServiceContext(String serviceName) throws ServiceNotFoundException;

	/**
	 * Overload that also takes an invoke type. Both lookups throw ServiceNotFoundException rather
	 * than returning null for an unknown name.
	 */
	public abstract ServiceEndpoint getServiceContext(String serviceName, String invokeType) throws ServiceNotFoundException;

	public abstract void unRegisterService(String serviceName) throws Throwable;

	public abstract List<ServiceEndpoint> getAllRegisterService() throws Throwable;
}
