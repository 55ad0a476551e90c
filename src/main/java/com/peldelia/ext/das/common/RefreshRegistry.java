/*
 * Collects Refreshable components in one shared registry.
 */
package com.peldelia.ext.das.common;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 登记可刷新的数据访问组件
 */
public class RefreshRegistry {

	public static final RefreshRegistry INSTANCE = new RefreshRegistry();

	/**
	 * A copy-on-write list, so registration may happen from several threads and each traversal
	 * sees a snapshot. Registering the same object twice keeps both entries.
	 */
	private final List<Refreshable> refreshables = new CopyOnWriteArrayList<Refreshable>();

	private RefreshRegistry() {
	}

	public void register(Refreshable refreshable) {
		refreshables.add(refreshable);
	}
}
