/*
 * Runs the entry point of Main with console output captured and a handler attached to the
 * LogRecorder logger. It expects the end marker on standard output. It then polls until both
 * submitted invocations have been logged, since logging may happen on other threads.
 */
package com.ai.comframe.vm.ex.manager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class MainTest {

	@Test
	void submitsTwoInvocationsAndLogsTheirTexts() throws Exception {
		// A copy-on-write list, because the handler may be called from the threads that log.
		List<String> logged = new CopyOnWriteArrayList<>();
		Logger.getLogger(LogRecorder.class.getName()).addHandler(new Handler() {
			public void publish(LogRecord record) {
				logged.add(record.getMessage());
			}

			public void flush() {
			}

			public void close() {
			}
		});
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// Autoflush is on so printed text reaches the buffer at once.
		System.setOut(new PrintStream(out, true));
		try {
			Main.main(new String[0]);
		} finally {
			// Restored in finally so a failure does not leave System.out redirected.
			System.setOut(console);
		}
		assertTrue(out.toString().contains("end-------->"));
		// Waits at most 100 × 50 ms = 5 s for the two log messages.
		for (int i = 0; i < 100 && logged.size() < 2; i++) {
			Thread.sleep(50);
		}
		assertEquals(2, logged.size());
		// The first message must end with the service code and the three parameter maps as the
		// invocation saw them.
		assertTrue(logged.get(0).endsWith("serviceCode:aaaaa sysParams:{sys=1} busiParams:{bus=2} contextMap:{}"));
	}
}
