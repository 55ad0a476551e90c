/*
 * Starts two queue groups through QueueFrameWork, one that records a value and one whose task
 * throws, and joins the thread started for each. A temporary default uncaught-exception handler
 * records each failure under its thread's name. The monitor MBean is then expected to report
 * active.
 */
package com.ai.comframe.queue;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.lang.management.ManagementFactory;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.management.ObjectName;

import org.junit.jupiter.api.Test;

class QueueFrameWorkTest {

	@Test
	void startsAThreadPerGroupAndAFailingGroupRethrowsTheLocalizedMessage() throws Exception {
		Map<String, Object> outcome = new ConcurrentHashMap<>();
		QueueParam good = new QueueParam("good", () -> outcome.put("good", "ran"));
		QueueParam bad = new QueueParam("bad", () -> {
			throw new IllegalStateException("broken queue");
		});
		// The previous handler is restored in finally, so later tests get the JVM's handler back
		// even if start fails.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> outcome.put(thread.getName(), e));
		try {
			for (Thread thread : QueueFrameWork.start(List.of(good, bad))) {
				// Joining every returned thread ensures both outcomes are recorded before the
				// assertions run.
				thread.join();
			}
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}
		assertEquals("ran", outcome.get("good"));
		// The thread for group bad is expected to be named queue-bad and to die with a
		// RuntimeException that wraps the queue's own exception.
		RuntimeException failure = (RuntimeException) outcome.get("queue-bad");
		// The expected message ends after the colon, with nothing appended.
		assertEquals("Queue thread failed to start: ", failure.getMessage());
		assertEquals("broken queue", failure.getCause().getMessage());
		assertEquals("active", ManagementFactory.getPlatformMBeanServer()
				.invoke(new ObjectName(QueueFrameWork.MONITOR_NAME), "reportActive", null, null));
	}
}
