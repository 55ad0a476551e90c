package com.peldelia.system.management.impl;

import javax.management.MBeanServerConnection;
import javax.management.MBeanServerInvocationHandler;
import javax.management.ObjectName;

/**
 * The JDK's MBean proxy handler, open for the program's handlers to extend.
 */
public class MBeanServerInvocationHandlerFromJdk extends MBeanServerInvocationHandler {

	public MBeanServerInvocationHandlerFromJdk(MBeanServerConnection connection, ObjectName objectName) {
		super(connection, objectName);
	}
}
