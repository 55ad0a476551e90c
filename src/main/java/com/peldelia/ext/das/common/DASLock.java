/*
 * Holds one process-wide ReentrantReadWriteLock behind static methods.
 */
package com.peldelia.ext.das.common;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 数据访问定义的读写锁：读定义时加读锁，刷新定义时加写锁
 */
public class DASLock {

	private static final ReentrantReadWriteLock LOCK = new ReentrantReadWriteLock();

	private DASLock() {
	}

	/**
	 * Each read_lock must be matched by read_unlock on the same thread, ideally in a finally
	 * block. Unlocking without holding the lock throws IllegalMonitorStateException.
	 */
	public static void read_lock() {
		LOCK.readLock().lock();
	}

	public static void read_unlock() {
		LOCK.readLock().unlock();
	}
}
