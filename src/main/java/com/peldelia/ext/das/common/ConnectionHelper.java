/*
 * Reads the database product name, major version and URL from a connection's metadata.
 */
package com.peldelia.ext.das.common;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * 从连接的元数据取数据库信息，取不到时为 null / -1
 */
public class ConnectionHelper {

	private ConnectionHelper() {
	}

	public static String getProductName(Connection conn) {
		// Only SQLException is caught. A null connection throws NullPointerException to the
		// caller.
		try {
			return conn.getMetaData().getDatabaseProductName();
		} catch (SQLException e) {
			return null;
		}
	}

	public static int getMajorVersion(Connection conn) {
		try {
			return conn.getMetaData().getDatabaseMajorVersion();
		} catch (SQLException e) {
			return -1;
		}
	}

	public static String getUrl(Connection conn) {
		try {
			return conn.getMetaData().getURL();
		} catch (SQLException e) {
			return null;
		}
	}
}
