/*
 * Plain mutable bean. ServiceContext compares the application name and service name of configured
 * endpoints with each request, and builds new endpoints for its default host.
 */
package com.allavan.access.client.mbean;

/**
 * Where a service is published: the application and service name, and the protocol, host, port
 * and web context that reach it.
 */
public class ServiceEndpoint {

	private String globalId;
	private String appName;
	/**
	 * In configured endpoints this may be a pattern: a trailing ".*" matches every service name
	 * that starts with the text before the '*'.
	 */
	private String serviceName;
	/**
	 * This is set through setProtrol as spelled. Endpoints built by ServiceContext always set it
	 * to "http".
	 */
	private String protrol;
	private String host;
	/**
	 * This is kept as a String and never parsed here.
	 */
	private String port;
	private String context;
	private String extension3;
	private String extension4;

	public String getGlobalId() {
		return globalId;
	}

	public void setGlobalId(String globalId) {
		this.globalId = globalId;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getServiceName() {
		return serviceName;
	}

	public void setServiceName(String serviceName) {
		this.serviceName = serviceName;
	}

	public String getProtrol() {
		return protrol;
	}

	public void setProtrol(String protrol) {
		this.protrol = protrol;
	}

	public String getHost() {
		return host;
	}

	public void setHost(String host) {
		this.host = host;
	}

	public String getPort() {
		return port;
	}

	public void setPort(String port) {
		this.port = port;
	}

	public String getContext() {
		return context;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public String getExtension3() {
		return extension3;
	}

	public void setExtension3(String extension3) {
		this.extension3 = extension3;
	}

	public String getExtension4() {
		return extension4;
	}

	public void setExtension4(String extension4) {
		this.extension4 = extension4;
	}
}
