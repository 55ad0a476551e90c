/*
 * Declares calendar-aware time math: a deadline from a start plus a duration, and the elapsed time
 * between two instants.
 */
package com.peldelia.bps.bizresource.api;

public abstract interface ICalendarManager {
	// 获取最终超时时间
	public abstract long getFinalTime(String calendarId, long startTime,
			long duration);

	// 获取超时时间
	public abstract long getElapsedTime(String calendarId, long startTime,
			long endTime);
}
