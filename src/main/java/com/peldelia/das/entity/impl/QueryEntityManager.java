/*
 * Expands query-entity markers in SQL text into the SQL stored for that entity, chosen by the
 * database type of a connection. parsePseudoSql finds each $QueryEntity[name]$ marker and replaces
 * it. getDBType turns the connection's product name into a type using the values from
 * dbtypes.properties, caching the result per URL. The entity's definition in QueryEntityPool
 * supplies the SQL for that type. refresh empties the URL cache, and destroy also clears the type
 * tables.
 */
package com.peldelia.das.entity.impl;

import com.allavan.das.entity.DASEntityRuntimeException;
import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.logging.Logger;
import com.peldelia.ext.das.common.ConnectionHelper;
import com.peldelia.ext.das.common.DASLock;
import com.peldelia.ext.das.common.RefreshRegistry;
import com.peldelia.ext.das.common.Refreshable;
import com.peldelia.ext.das.entity.ExceptionConstant;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * QueryEntity相关的管理生命周期方法
 */
public class QueryEntityManager implements Refreshable {
	private static final Logger logger = TraceLoggerFactory.getLogger(QueryEntityManager.class);

	/**
	 * This is initialized before DB_TYPES, DB_TYPES_MAPPING and the static block, so the
	 * constructor must not touch those static fields; it only registers itself and clears the
	 * instance cache.
	 */
	public static QueryEntityManager INSTANCE = new QueryEntityManager();

	private QueryEntityManager() {
		RefreshRegistry.INSTANCE.register(this);
		init();
	}

	private Map<String, String> connectionDbTypeCache = new ConcurrentHashMap<String, String>();

	private static final List<String> DB_TYPES = new ArrayList<>();

	private static final Properties DB_TYPES_MAPPING = new Properties();

	static {
		InputStream in = null;
		try {
			in = QueryEntityManager.class.getResourceAsStream("dbtypes.properties");
			DB_TYPES_MAPPING.load(in);
			// Only the property values become database types; the keys are used only by
			// getActualDB.
			for (Object dbType : DB_TYPES_MAPPING.values()) {
				DB_TYPES.add((String) dbType);
			}
		} catch (Throwable e) {
			throw new RuntimeException(e);
		} finally {
			if (null != in) {
				try {
					in.close();
				} catch (IOException e) {

				}
			}
		}
	}

	private void init() {
		connectionDbTypeCache.clear();
	}

	/**
	 * 获取真实数据库产品名，可能是标准数据库产品名
	 * 
	 * @param db
	 *            产品名
	 * @return 返回真实产品名
	 */
	public static String getActualDB(String db) {
		String actualDB = DB_TYPES_MAPPING.getProperty(db);
		if (actualDB == null) {
			return db;
		}
		return actualDB;
	}

	public String getDBType(Connection conn) {
		String url = ConnectionHelper.getUrl(conn);
		String dbType = connectionDbTypeCache.get(url);
		if (dbType != null) {
			return dbType;
		}
		String productName = ConnectionHelper.getProductName(conn);
		int length = DB_TYPES.size();
		for (int i = 0; i < length; i++) {
			// The product name is lower-cased first, so only lower-case type values can match.
			// Types are tried in DB_TYPES order, which follows Properties iteration order, and a
			// null product name ends in DAS_14101058.
			if (productName != null && productName.toLowerCase().contains(DB_TYPES.get(i))) {
				dbType = DB_TYPES.get(i);
				// Keyed by URL, so later connections to the same URL skip the product-name lookup
				// until refresh clears the cache.
				connectionDbTypeCache.put(url, dbType);
				return dbType;
			}
		}
		throw new DASEntityRuntimeException(ExceptionConstant.DAS_14101058, new String[] { productName });
	}

	private String getQuerySql(QueryEntityDefinition.Config config) {
		String querySql = config.getValue();
		boolean isSql = config.getType().equalsIgnoreCase("sql");
		if (isSql) {
			// Only configs of type sql, compared ignoring case, are wrapped in parentheses so they
			// can stand as a subquery; other types are inserted as given.
			querySql = "(" + querySql + ")";
		}
		return querySql;
	}

	private String getQuerySql(String queryEntityName, Connection conn) {
		String dbType = getDBType(conn);
		QueryEntityDefinition definition = (QueryEntityDefinition) QueryEntityPool.INSTANCE.get(queryEntityName);
		if (definition == null) {
			// An unknown entity fails with DAS_14101027 naming it; the database type is resolved
			// first, so an unrecognized product fails before this.
			throw new DASEntityRuntimeException(ExceptionConstant.DAS_14101027, new Object[] { queryEntityName });
		}
		String querySql = getQuerySql(definition.getConfig(dbType));
		return querySql;
	}

	private static final String QUERY_ENTITY_PREFIX = "$QueryEntity[";
	private static final String QUERY_ENTITY_SUFFIX = "]$";

	public boolean existDefinition(String queryEntityName) {
		QueryEntityDefinition definition = (QueryEntityDefinition) QueryEntityPool.INSTANCE.get(queryEntityName);
		return definition != null;
	}

	public QueryEntityDefinition getDefinition(String queryEntityName) {
		// 这个定义可能包含前后缀
		queryEntityName = queryEntityName.trim();
		if (queryEntityName.startsWith(QUERY_ENTITY_PREFIX)) {
			int suffixIdx = queryEntityName.indexOf(QUERY_ENTITY_SUFFIX);
			// A prefix with no suffix makes suffixIdx -1, and substring throws
			// StringIndexOutOfBoundsException.
			queryEntityName = queryEntityName.substring(QUERY_ENTITY_PREFIX.length(), suffixIdx);
		}
		QueryEntityDefinition definition = (QueryEntityDefinition) QueryEntityPool.INSTANCE.get(queryEntityName);
		return definition;
	}

	/**
	 * 替换sql中的QueryEntity
	 * 
	 * @param sql
	 * @param conn
	 * @return
	 */
	public String parsePseudoSql(String sql, Connection conn) {
		DASLock.read_lock();
		try {
			if (!sql.contains(QUERY_ENTITY_PREFIX)) {
				return sql;
			}
			StringBuffer trueSql = new StringBuffer();
			StringBuffer sb = new StringBuffer(sql);
			int prefixIdx = sb.indexOf(QUERY_ENTITY_PREFIX);
			// Each pass copies the text before the next marker, cuts the marker from sb and
			// appends the entity's SQL. For example, "select * from $QueryEntity[q]$ t" with the
			// sql config "select a from x" becomes "select * from (select a from x) t". A marker
			// lacking "]$" makes suffixIdx -1, and substring throws.
			while (prefixIdx >= 0) {
				trueSql.append(sb.substring(0, prefixIdx));
				sb.delete(0, prefixIdx);// sb开头在前缀
				sb.delete(0, QUERY_ENTITY_PREFIX.length());// 删掉开头的前缀部分
				int suffixIdx = sb.indexOf(QUERY_ENTITY_SUFFIX);// 剩余字符串中的后缀位置
				String queryEntityName = sb.substring(0, suffixIdx);// 查询实体名
				sb.delete(0, suffixIdx);// sb开头在后缀
				sb.delete(0, QUERY_ENTITY_SUFFIX.length());// 删掉开头的后缀部分
				// 查询该实体定义，根据不同数据库拼成真正要的字符串，加入trueSql中
				trueSql.append(getQuerySql(queryEntityName, conn));
				
				prefixIdx = sb.indexOf(QUERY_ENTITY_PREFIX);
			}
			trueSql.append(sb);
			return trueSql.toString();
		} finally {
			DASLock.read_unlock();
		}
	}

	public void refresh() {
		logger.debug("Refresh [" + getClass().getName() + "] Start");
		init();
		logger.debug("Refresh [" + getClass().getName() + "] End");
	}

	public void destroy() {
		logger.debug("Destroy [" + getClass().getName() + "] Start");
		connectionDbTypeCache.clear();
		// After destroy the cache and type tables stay empty, so getDBType throws for every
		// connection and getActualDB returns its argument unchanged.
		DB_TYPES.clear();
		DB_TYPES_MAPPING.clear();
		INSTANCE = null;
		logger.debug("Destroy [" + getClass().getName() + "] End");
	}
}
