/*
 * Picks the name of a SQL dialect class for a database by matching the product name from a JDBC
 * connection against a fixed table of mappers. getDialectStringByConn reads the product name and
 * major version through ConnectionHelper and hands them to getDialectString. That method scans
 * MAPPERS for a key contained in the product name, and that key's VersionSensitiveMapper chooses
 * the class name, sometimes using the version or further text in the name. The table is filled
 * once in a static block and only read afterwards.
 */
package com.peldelia.das.entity.impl;

import com.allavan.das.entity.DASEntityRuntimeException;
import com.allavan.runtime.core.TraceLoggerFactory;
import com.allavan.system.logging.Logger;
import com.peldelia.ext.das.common.ConnectionHelper;
import com.peldelia.ext.das.entity.ExceptionConstant;

import java.sql.Connection;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 
 * DialectFactory<br>
 * 
 * <pre>
 * DialectFactory创建通过DML动态生成SQL时，使用的通用Dialect方言类对象。
 * </pre>
 */

public class DialectFactory {
	private static final Logger logger = TraceLoggerFactory.getLogger(DialectFactory.class);

	/**
	 * 根据Connection获得对应的Dialect实现类的用户库类型
	 * 
	 * @param conn
	 * @return Dialect类名
	 * @throws DASEntityRuntimeException
	 *             当连接无法匹配指定的Dialect时，抛出异常。
	 */
	public static String getDialectStringByConn(Connection conn) throws DASEntityRuntimeException {
		String productName = ConnectionHelper.getProductName(conn);
		// A null product name fails here with DAS_14101024 before any lookup.
		if (productName == null) {
			throw new DASEntityRuntimeException(ExceptionConstant.DAS_14101024);
		}

		int majorVersion = ConnectionHelper.getMajorVersion(conn);

		return getDialectString(productName, majorVersion);
	}

	/**
	 * @param productName
	 * @param majorVersion
	 * @return Dialect class
	 * @throws DASEntityRuntimeException
	 *             当传入的参数无法匹配指定的Dialect时，抛出异常。
	 */
	public static String getDialectString(String productName, int majorVersion) {
		try {
			Iterator<String> dbNames = MAPPERS.keySet().iterator();
			while (dbNames.hasNext()) {
				String db = dbNames.next();
				// Matching is a case-sensitive substring test and the first key found wins; a
				// ConcurrentHashMap has no fixed iteration order, so a name containing two keys
				// could map to either.
				if (productName.contains(db)) {
					String dialect = MAPPERS.get(db).getDialectClass(productName, majorVersion);
					logger.info("The connection found corresponding Dialect [" + dialect + "]");
					return dialect;
				}
			}
		} catch (Exception e) {
			// Any exception during the scan, such as a NullPointerException from a null
			// productName, is rethrown as DAS_14101024.
			throw new DASEntityRuntimeException(ExceptionConstant.DAS_14101024, e);
		}

		// Reached only when no key occurs in the product name; this exception is raised outside
		// the try, so it is not rewrapped.
		throw new DASEntityRuntimeException(ExceptionConstant.DAS_14101025);
	}

	private static final Map<String, VersionSensitiveMapper> MAPPERS;

	static {
		MAPPERS = new ConcurrentHashMap<String, VersionSensitiveMapper>();
		MAPPERS.put("Oracle", new VersionSensitiveMapper() {
			public String getDialectClass(String productName, int majorVersion) {
				// Only a major version above 8 gives Oracle9Dialect: version 9 gives
				// Oracle9Dialect, version 8 gives OracleDialect.
				return majorVersion > 8 ? "com.peldelia.das.entity.impl.hibernate.dialect.Oracle9Dialect"
						: "com.peldelia.das.entity.impl.hibernate.dialect.OracleDialect";
			}
		});
		MAPPERS.put("DB2", new VersionSensitiveMapper() {
			public String getDialectClass(String productName, int majorVersion) {
				// The "400" test runs before "390", so a name containing both yields
				// DB2400Dialect; any other DB2 name gets DB2Dialect.
				if (productName.contains("400")) {
					return "com.peldelia.das.entity.impl.hibernate.dialect.DB2400Dialect";
				} else if (productName.contains("390")) {
					return "com.peldelia.das.entity.impl.hibernate.dialect.DB2390Dialect";
				}
				return "com.peldelia.das.entity.impl.hibernate.dialect.DB2Dialect";
			}
		});
		MAPPERS.put("MySQL", new VersionSensitiveMapper() {
			public String getDialectClass(String productName, int majorVersion) {
				// Version 5 or later gives MySQL5Dialect; version 4 gives MySQLDialect.
				if (majorVersion >= 5) {
					return "com.peldelia.das.entity.impl.hibernate.dialect.MySQL5Dialect";
				} else {
					return "com.peldelia.das.entity.impl.hibernate.dialect.MySQLDialect";
				}
			}
		});
		MAPPERS.put("Adaptive Server Enterprise", new VersionSensitiveMapper() {
			public String getDialectClass(String productName, int majorVersion) {
				// The lower-case text "any" is searched case-sensitively within the full product
				// name.
				if (productName.contains("any")) {
					return "com.peldelia.das.entity.impl.hibernate.dialect.SybaseAnywhereDialect";
				} else {
					return "com.peldelia.das.entity.impl.hibernate.dialect.SybaseDialect";
				}
			}
		});
		MAPPERS.put("Sybase Adaptive Server IQ", new VersionSensitiveMapper() {
			public String getDialectClass(String productName, int majorVersion) {
				return "com.peldelia.das.entity.impl.hibernate.dialect.SybaseIQDialect";
			}
		});
		MAPPERS.put("Informix", new VersionSensitiveMapper() {
			public String getDialectClass(String productName, int majorVersion) {
				return "com.peldelia.das.entity.impl.hibernate.dialect.InformixDialect";
			}
		});
		MAPPERS.put("HSQL", new VersionSensitiveMapper() {
			public String getDialectClass(String productName, int majorVersion) {
				return "com.peldelia.das.entity.impl.hibernate.dialect.HSQLDialect";
			}
		});
		MAPPERS.put("Postgre", new VersionSensitiveMapper() {
			public String getDialectClass(String productName, int majorVersion) {
				return "com.peldelia.das.entity.impl.hibernate.dialect.PostgreSQLDialect";
			}
		});
		MAPPERS.put("Microsoft", new VersionSensitiveMapper() {
			@Override
			public String getDialectClass(String productName, int majorVersion) {
				return "com.peldelia.das.entity.impl.hibernate.dialect.SQLServerDialect";
			}
		});
	}

	/**
	 * Receives the whole product name and its major version so that one key can cover several
	 * dialects; mappers that ignore both return a fixed class name.
	 */
	public interface VersionSensitiveMapper {
		String getDialectClass(String productName, int majorVersion);
	}
}
