/*
 * Holds query entity definitions by name in a ConcurrentHashMap shared through INSTANCE, which
 * QueryEntityManager reads.
 */
package com.peldelia.das.entity.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class QueryEntityPool {
	public static final QueryEntityPool INSTANCE = new QueryEntityPool();
	Map<String, Object> definitions = new ConcurrentHashMap<String, Object>();

	public Object get(String entityName) {
		if (null != entityName) {
			return definitions.get(entityName);
		}
		return null;
	}

	/**
	 * @param entityName
	 *            实体名
	 * @param model
	 *            定义模型
	 */
	public void put(String entityName, Object model) {
		// Null names are ignored rather than stored; a null model still reaches
		// ConcurrentHashMap.put, which throws NullPointerException.
		if (null != entityName) {
			definitions.put(entityName, model);
		}
	}

	public Object remove(String entityName) {
		if (null != entityName) {
			return definitions.remove(entityName);
		}
		return null;
	}
}
