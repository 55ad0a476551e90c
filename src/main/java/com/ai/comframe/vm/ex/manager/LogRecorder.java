/*
 * Runs one background thread that drains a shared queue of Futures, waits on each until its task
 * finishes and logs the result.
 */
package com.ai.comframe.vm.ex.manager;

import java.util.Queue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class LogRecorder extends Thread {

	private static transient Log logger = LogFactory
			.getLog(LogRecorder.class);
	
	private static final Queue<Future> QUEUE = new LinkedBlockingQueue<Future>();
	private static LogRecorder instance;

	private LogRecorder() {
		// The thread starts as soon as the single instance is built, so the first
		// createLogRecorder call launches it.
		start();
	}

	public static LogRecorder createLogRecorder() {
		if (instance == null) {
			synchronized (LogRecorder.class) {
				if (instance == null) {
					instance = new LogRecorder();
				}
			}
		}

		return instance;
	}

	public void run() {
		while (true) {
			Future future = QUEUE.poll();
			try {
				if (future != null) {
					// future.get() blocks until the task finishes, so entries are logged in queue
					// order and a slow task delays later ones; a task that threw lands in the
					// catch below.
					logger.info("开始执行异步服务，服务信息---->"+future.get());
					continue;
				}
				// Sleeps 500 ms only when the queue was empty; after a log line, continue skips
				// the sleep.
				Thread.currentThread().sleep(500L);
			} catch (Exception e) {
				logger.error(e);
			}
		}
	}

	public void addProcessLog(Future future) {
		QUEUE.offer(future);
	}
}
