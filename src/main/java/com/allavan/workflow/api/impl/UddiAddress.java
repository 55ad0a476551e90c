/*
 * Holds one address entry whose values are set only by the constructor and have no setters. It
 * keeps the identifier, logic name, host, port, web context, user ID and password, plus a flag for
 * a local server. The port is kept as text and is never parsed here. UddiAddressList builds these
 * objects from the attributes of matching elements.
 */
package com.allavan.workflow.api.impl;

/**
 * One entry of uddi-config.xml: a workflow server, local or reached through its UDDI address.
 */
public class UddiAddress {

	private String id;
	private String logicName;
	private String uddiHost;
	private String uddiPort;
	private String uddiWebContext;
	private String uddiUserID;
	private String uddiPassword;
	private boolean local;

	public UddiAddress(String id, String logicName, String uddiHost, String uddiPort, String uddiWebContext,
			String uddiUserID, String uddiPassword, boolean local) {
		this.id = id;
		this.logicName = logicName;
		this.uddiHost = uddiHost;
		this.uddiPort = uddiPort;
		this.uddiWebContext = uddiWebContext;
		this.uddiUserID = uddiUserID;
		this.uddiPassword = uddiPassword;
		this.local = local;
	}

	public String getId() {
		return id;
	}

	public String getLogicName() {
		return logicName;
	}

	public String getUddiHost() {
		return uddiHost;
	}

	public String getUddiPort() {
		return uddiPort;
	}

	public String getUddiWebContext() {
		return uddiWebContext;
	}

	public String getUddiUserID() {
		return uddiUserID;
	}

	public String getUddiPassword() {
		return uddiPassword;
	}

	public boolean isLocal() {
		return local;
	}
}
