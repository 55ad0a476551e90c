/*
 * Named query entity that stores one Config per database type, each pairing a kind with its text.
 */
package com.peldelia.das.entity.impl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 查询实体：按数据库类型给出查询语句（type 为 sql）或表名；没有对应类型时用 default
 */
public class QueryEntityDefinition {

	public static final String DEFAULT_DB_TYPE = "default";

	public static class Config {
		private final String type;

		private final String value;

		public Config(String type, String value) {
			this.type = type;
			this.value = value;
		}

		public String getType() {
			return type;
		}

		public String getValue() {
			return value;
		}
	}

	private final String name;

	private final Map<String, Config> configs = new ConcurrentHashMap<String, Config>();

	public QueryEntityDefinition(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public void addConfig(String dbType, Config config) {
		// ConcurrentHashMap rejects null keys and values, so a null dbType or config throws
		// NullPointerException, and getConfig(null) does too.
		configs.put(dbType, config);
	}

	public Config getConfig(String dbType) {
		Config config = configs.get(dbType);
		// Falls back to the default entry. If only default is stored, getConfig("oracle") returns
		// it, and with neither stored the result is null.
		return config == null ? configs.get(DEFAULT_DB_TYPE) : config;
	}
}
