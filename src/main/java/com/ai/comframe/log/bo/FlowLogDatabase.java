/*
 * Opens JDBC connections from settings in a classpath properties file. The first connection also
 * runs a schema script. getNewId and insert each open their own connection and close it when done,
 * and insert turns an array of values into one batched INSERT through a caller-supplied row
 * mapper.
 */
package com.ai.comframe.log.bo;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Properties;
import java.util.function.Function;

/**
 * 流程日志库：连接取自 flowlog-db.properties，首次连接时执行 flowlog.sql 建表
 */
class FlowLogDatabase {

	/**
	 * This stays null until the first getConnection call. Its being null is what marks that call
	 * as the first, which also runs the schema script.
	 */
	private static Properties settings;

	private FlowLogDatabase() {
	}

	static synchronized Connection getConnection() throws Exception {
		// This is read under the class lock, so only one caller loads the settings and runs the
		// script.
		boolean first = settings == null;
		if (first) {
			settings = new Properties();
			try (InputStream in = FlowLogDatabase.class.getResourceAsStream("/com/ai/comframe/log/flowlog-db.properties")) {
				settings.load(in);
			}
		}
		Connection connection = DriverManager.getConnection(settings.getProperty("url"), settings.getProperty("user"),
				settings.getProperty("password"));
		if (first) {
			try (InputStream in = FlowLogDatabase.class.getResourceAsStream("/com/ai/comframe/log/flowlog.sql");
					Statement statement = connection.createStatement()) {
				// The script is split on every ';', so no statement may contain a ';' itself.
				// Blank pieces, such as the text after the last ';', are skipped.
				for (String ddl : new String(in.readAllBytes(), StandardCharsets.UTF_8).split(";")) {
					if (ddl.trim().length() > 0) {
						statement.execute(ddl);
					}
				}
			}
		}
		return connection;
	}

	static Long getNewId() throws Exception {
		try (Connection connection = getConnection();
				Statement statement = connection.createStatement();
				ResultSet rs = statement.executeQuery(settings.getProperty("nextId"))) {
			// The nextId query must return at least one row. Its first column is taken as the id.
			rs.next();
			return rs.getLong(1);
		}
	}

	/**
	 * 每个值按 row 取出一行，批量插入
	 */
	static <T> void insert(String table, String[] columns, T[] values, Function<T, Object[]> row) throws Exception {
		// For example, three columns give "?,?,?".
		String marks = String.join(",", Collections.nCopies(columns.length, "?"));
		String sql = "INSERT INTO " + table + " (" + String.join(",", Arrays.asList(columns)) + ") VALUES (" + marks + ")";
		try (Connection connection = getConnection(); PreparedStatement statement = connection.prepareStatement(sql)) {
			for (T value : values) {
				Object[] cells = row.apply(value);
				for (int i = 0; i < cells.length; i++) {
					statement.setObject(i + 1, cells[i]);
				}
				statement.addBatch();
			}
			// All rows go out in a single executeBatch call.
			statement.executeBatch();
		} catch (SQLException e) {
			// SQL failures are rewrapped with the table name. Other exceptions, such as one thrown
			// by the row mapper, pass through unchanged.
			throw new SQLException("Saving to " + table + " failed", e);
		}
	}
}
