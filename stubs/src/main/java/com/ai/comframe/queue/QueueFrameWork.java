/*
 * Stand-in for the workflow engine's queue framework, the host that starts queue groups: one
 * QueueGroupThread per QueueParam, and QueueMonitor registered as an MBean.
 */
package com.ai.comframe.queue;

import com.ai.comframe.monitor.mbean.QueueMonitor;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.List;

import javax.management.MBeanServer;
import javax.management.ObjectName;

public class QueueFrameWork {

	public static final String MONITOR_NAME = "com.ai.comframe:type=QueueMonitor";

	private QueueFrameWork() {
	}

	public static List<Thread> start(List<QueueParam> params) throws Exception {
		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		ObjectName name = new ObjectName(MONITOR_NAME);
		if (!server.isRegistered(name)) {
			server.registerMBean(new QueueMonitor(), name);
		}
		List<Thread> threads = new ArrayList<Thread>();
		for (QueueParam param : params) {
			Thread thread = new Thread(new QueueGroupThread(param), "queue-" + param.getGroupName());
			thread.start();
			threads.add(thread);
		}
		return threads;
	}
}
