/*
 * Registers a standard MBean on the server from MBeanServerFactory, which is expected to be the
 * platform server, and drives it through a proxy from MBeanServerAccessor. Calls on the proxy must
 * change the registered object. Asking for a proxy of an unregistered name or a malformed name is
 * expected to throw ManagementRuntimeException.
 */
package com.allavan.system.management;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.lang.management.ManagementFactory;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.Test;

class MBeanServerAccessorTest {

	/**
	 * Standard MBean naming: the interface is the class name plus MBean, so getCount becomes the
	 * attribute Count.
	 */
	public interface CounterMBean {
		int getCount();

		void add(int amount);
	}

	public static class Counter implements CounterMBean {
		private int count;

		public int getCount() {
			return count;
		}

		public void add(int amount) {
			count += amount;
		}
	}

	@Test
	void proxiesAnMBeanOfThePlatformServerUntilItIsUnregistered() throws Exception {
		MBeanServer server = MBeanServerFactory.getMBeanServer();
		assertSame(ManagementFactory.getPlatformMBeanServer(), server);
		ObjectName name = new ObjectName("test:type=Counter");
		server.registerMBean(new Counter(), name);
		CounterMBean counter = MBeanServerAccessor.newProxyInstance("test:type=Counter", CounterMBean.class);
		counter.add(2);
		counter.add(3);
		// 2 + 3 = 5, read back both through the proxy and from the server directly.
		assertEquals(5, counter.getCount());
		assertEquals(5, server.getAttribute(name, "Count"));
		server.unregisterMBean(name);
		// After unregistering, the same name must no longer yield a proxy.
		assertThrows(ManagementRuntimeException.class,
				() -> MBeanServerAccessor.newProxyInstance("test:type=Counter", CounterMBean.class));
		// no-domain lacks the domain:key=value form of an object name.
		assertThrows(ManagementRuntimeException.class,
				() -> MBeanServerAccessor.newProxyInstance("no-domain", CounterMBean.class));
	}
}
