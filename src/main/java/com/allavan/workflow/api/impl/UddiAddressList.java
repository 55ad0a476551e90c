package com.allavan.workflow.api.impl;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * The entries of uddi-config.xml, read from the folder that the EOS_SERVICEPATH property names, or
 * else from the class path root.
 */
public class UddiAddressList {

	private static final String CONFIG_FILE = "uddi-config.xml";

	private UddiAddressList() {
	}

	/**
	 * @return the entry with this id, or null when there is none or no configuration file
	 */
	public static UddiAddress getUddiAddress(String id) {
		return find("id", id);
	}

	/**
	 * @return the first entry with this logic name, or null when there is none or no configuration
	 *         file
	 */
	public static UddiAddress getUddiAddressByLogicName(String logicName) {
		return find("logic-name", logicName);
	}

	private static UddiAddress find(String attribute, String value) {
		try {
			String servicePath = System.getProperty("EOS_SERVICEPATH");
			URL url = servicePath != null ? new File(servicePath, CONFIG_FILE).toURI().toURL()
					: UddiAddressList.class.getClassLoader().getResource(CONFIG_FILE);
			if (url == null) {
				return null;
			}
			NodeList entries;
			try (InputStream in = url.openStream()) {
				entries = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
						.getElementsByTagName("uddi-address");
			}
			for (int i = 0; i < entries.getLength(); i++) {
				Element entry = (Element) entries.item(i);
				if (entry.getAttribute(attribute).equals(value)) {
					return new UddiAddress(entry.getAttribute("id"), entry.getAttribute("logic-name"), entry.getAttribute("host"),
							entry.getAttribute("port"), entry.getAttribute("web-context"),
							entry.getAttribute("user"), entry.getAttribute("password"),
							Boolean.parseBoolean(entry.getAttribute("local")));
				}
			}
			return null;
		} catch (Exception e) {
			throw new IllegalStateException("Read " + CONFIG_FILE + " failed", e);
		}
	}
}
