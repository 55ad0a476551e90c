/*
 * Management interface with one operation that returns a report as a String.
 */
package com.ai.comframe.monitor.mbean;

public interface QueueMonitorMBean {
	public String reportActive();
}
