/*
 * Management bean that answers a liveness probe by printing the current JVM time and returning
 * "active".
 */
package com.ai.comframe.monitor.mbean;

public class QueueMonitor implements QueueMonitorMBean {
	public String reportActive() {
		System.out.println("report active...jvm currnetTime:"+new java.sql.Timestamp(System.currentTimeMillis()));
		return "active";
	}
}
