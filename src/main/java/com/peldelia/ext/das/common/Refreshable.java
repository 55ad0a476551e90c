/*
 * Implementations are collected by RefreshRegistry.register.
 */
package com.peldelia.ext.das.common;

/**
 * 可刷新、可销毁的数据访问组件
 */
public interface Refreshable {

	void refresh();

	void destroy();
}
