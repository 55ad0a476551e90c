package com.allavan.access.client;

import java.util.Properties;

import com.allavan.access.client.exception.ServiceNotFoundException;
import com.allavan.access.client.mbean.ServiceEndpoint;
import com.allavan.access.client.remote.RemoteServiceHost;
import com.allavan.workflow.api.impl.UddiAddress;
import com.allavan.workflow.api.impl.UddiAddressList;
import com.peldelia.ext.access.client.ServiceEndpointsConfig;

/**
 * Locates services by the name "appName$serviceName" on a server: the endpoint of the given
 * configuration whose application and service pattern match, or else the host, port and web
 * context the context was made with; a context made without a host takes the server of the
 * UDDI entry whose logic name is the application's.
 */
public class ServiceContext {

	private final String host;
	private final String port;
	private final String webContext;
	private final Properties user;
	private ServiceEndpointsConfig specServicesConfig;

	public ServiceContext() {
		this(null, null, null, new Properties());
	}

	public ServiceContext(String host, String port, String webContext, Properties user) {
		this.host = host;
		this.port = port;
		this.webContext = webContext;
		this.user = user;
	}

	public void setSpecServicesConfig(ServiceEndpointsConfig specServicesConfig) {
		this.specServicesConfig = specServicesConfig;
	}

	public Object locateService(Class<?> cls, String name, Properties channelEnv) throws ServiceNotFoundException {
		int split = name.indexOf('$');
		String appName = split < 0 ? null : name.substring(0, split);
		String serviceName = name.substring(split + 1);
		ServiceEndpoint endpoint = findEndpoint(appName, serviceName);
		if (endpoint == null) {
			throw new ServiceNotFoundException("No endpoint for service [" + name + "]");
		}
		Properties env = new Properties();
		env.putAll(user);
		env.putAll(channelEnv);
		return RemoteServiceHost.connect(endpoint, env).locate(cls, serviceName);
	}

	private ServiceEndpoint findEndpoint(String appName, String serviceName) {
		if (specServicesConfig != null) {
			for (ServiceEndpoint endpoint : specServicesConfig.getServicepoints()) {
				if ((appName == null || appName.equals(endpoint.getAppName()))
						&& matches(endpoint.getServiceName(), serviceName)) {
					return endpoint;
				}
			}
		}
		if (host == null) {
			UddiAddress address = appName == null ? null : UddiAddressList.getUddiAddressByLogicName(appName);
			return address == null ? null : endpoint(appName, serviceName, address.getUddiHost(),
					address.getUddiPort(), address.getUddiWebContext());
		}
		return endpoint(appName, serviceName, host, port, webContext);
	}

	private static ServiceEndpoint endpoint(String appName, String serviceName, String host, String port,
			String webContext) {
		ServiceEndpoint endpoint = new ServiceEndpoint();
		endpoint.setAppName(appName);
		endpoint.setServiceName(serviceName);
		endpoint.setProtrol("http");
		endpoint.setHost(host);
		endpoint.setPort(port);
		endpoint.setContext(webContext);
		return endpoint;
	}

	/** A pattern ending in ".*" takes every service under that package. */
	private static boolean matches(String pattern, String serviceName) {
		return pattern.endsWith(".*") ? serviceName.startsWith(pattern.substring(0, pattern.length() - 1))
				: pattern.equals(serviceName);
	}
}
