/*
 * Stand-in for a WebSphere server's J2EEServer MBean: the host registers it under
 * WebSphere:j2eeType=J2EEServer,type=Server,... with the attributes cellName, nodeName and name of
 * the running server, which WebsphereAware reads.
 */
package com.ibm.websphere.management;

import java.util.HashMap;
import java.util.Map;

import javax.management.Attribute;
import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.DynamicMBean;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;

public class J2EEServer implements DynamicMBean {

	private final Map<String, String> attributes = new HashMap<String, String>();

	public J2EEServer(String cellName, String nodeName, String name) {
		attributes.put("cellName", cellName);
		attributes.put("nodeName", nodeName);
		attributes.put("name", name);
	}

	public Object getAttribute(String attribute) throws AttributeNotFoundException {
		if (!attributes.containsKey(attribute)) {
			throw new AttributeNotFoundException(attribute);
		}
		return attributes.get(attribute);
	}

	public void setAttribute(Attribute attribute) {
		throw new UnsupportedOperationException("read-only");
	}

	public AttributeList getAttributes(String[] names) {
		AttributeList list = new AttributeList();
		for (String name : names) {
			list.add(new Attribute(name, attributes.get(name)));
		}
		return list;
	}

	public AttributeList setAttributes(AttributeList list) {
		return new AttributeList();
	}

	public Object invoke(String actionName, Object[] params, String[] signature) {
		throw new UnsupportedOperationException(actionName);
	}

	public MBeanInfo getMBeanInfo() {
		MBeanAttributeInfo[] infos = new MBeanAttributeInfo[attributes.size()];
		int i = 0;
		for (String name : attributes.keySet()) {
			infos[i++] = new MBeanAttributeInfo(name, String.class.getName(), name, true, false, false);
		}
		return new MBeanInfo(getClass().getName(), "J2EEServer", infos, null, null, null);
	}
}
