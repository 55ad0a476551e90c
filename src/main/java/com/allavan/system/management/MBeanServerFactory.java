package com.allavan.system.management;

import java.lang.management.ManagementFactory;
import java.util.List;

import javax.management.MBeanServer;

/**
 * The MBean server of the host: the first one the host server registered in this JVM, or the
 * platform MBean server on a plain JVM.
 */
public class MBeanServerFactory {

	private MBeanServerFactory() {
	}

	public static MBeanServer getMBeanServer() {
		List<MBeanServer> servers = javax.management.MBeanServerFactory.findMBeanServer(null);
		return servers.isEmpty() ? ManagementFactory.getPlatformMBeanServer() : servers.get(0);
	}
}
