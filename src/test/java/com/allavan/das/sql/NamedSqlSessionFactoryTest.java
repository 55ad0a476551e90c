/*
 * Runs named SQL statements against an in-memory H2 table, using a session from
 * NamedSqlSessionFactory and two handlers listed in a temporary XML file. First records each
 * before-hook with the mapped statement id. Second inherits those hooks and overrides the query
 * hook. The test checks inserts, an update, paged and counted queries, the order of handler calls,
 * and the error codes for a closed and a null connection.
 */
package com.allavan.das.sql;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.peldelia.das.sql.impl.nhandler.IHandler;
import com.peldelia.das.sql.impl.nhandler.IHandlerContext;
import com.peldelia.ext.das.common.config.DASInfConfig;
import com.peldelia.ext.das.sql.DASSqlRuntimeException;
import com.peldelia.ext.das.sql.ExceptionConstant;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NamedSqlSessionFactoryTest {

	/**
	 * Static and thread-safe so handler instances created by the factory from class names can
	 * reach it.
	 */
	static final List<String> CALLS = new CopyOnWriteArrayList<>();

	/**
	 * Public static nested classes, so they can be instantiated by name from the handler file.
	 */
	public static class First implements IHandler {
		public void beforeQuery(IHandlerContext ctx) { CALLS.add("first query " + ctx.getMappedId()); }
		public void beforeUpdate(IHandlerContext ctx) { CALLS.add("first update " + ctx.getMappedId()); }
		public void beforeInsert(IHandlerContext ctx) { CALLS.add("first insert " + ctx.getMappedId()); }
		public void beforeDelete(IHandlerContext ctx) { CALLS.add("first delete " + ctx.getMappedId()); }
	}

	public static class Second extends First {
		public void beforeQuery(IHandlerContext ctx) { CALLS.add("second query"); }
	}

	@TempDir
	Path conf;

	@AfterEach
	void reset() {
		// Clearing the handler path keeps the shared config from pointing at a temp file that is
		// deleted after the test.
		DASInfConfig.INSTANCE.setDasHandlerPath(null);
	}

	@Test
	void runsNamedStatementsWithParametersThroughTheHandlersInOrder() throws Exception {
		Path handlers = conf.resolve("handler-entity.xml");
		// Handlers are listed First then Second, and their calls are expected in that order.
		Files.writeString(handlers, "<handlers><handler class='" + First.class.getName() + "'/><handler class='"
				+ Second.class.getName() + "'/></handlers>");
		DASInfConfig.INSTANCE.setDasHandlerPath(handlers.toString());
		try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:namedsql", "sa", "")) {
			conn.createStatement().execute("CREATE TABLE DAS_SAMPLE (ID INT, NAME VARCHAR(50))");
			INamedSqlSession session = NamedSqlSessionFactory.createSQLMapSession(conn);
			session.execute("insert", Map.of("id", 1, "name", "alpha"));
			session.execute("insert", Map.of("id", 2, "name", "beta"));
			// rename is expected to report one updated row.
			assertEquals(1, (int) session.execute("rename", Map.of("id", 2, "name", "alpine")));
			List<?> rows = session.queryForList("selectByName", Map.of("name", "al%"));
			assertEquals(2, rows.size());
			// Row maps use the column names as H2 reports them, in upper case; the second row is
			// id 2 after renaming.
			assertEquals("alpine", ((Map<?, ?>) rows.get(1)).get("NAME"));
			assertEquals(1, session.queryForList("selectByName", Map.of("name", "al%"), 1, 5).size());
			assertEquals(1, (int) session.execute("delete", Map.of("id", 1)));
			// After id 1 is deleted only alpine remains, so the pattern % matches one row.
			assertEquals(1, session.count("selectByName", Map.of("name", "%")));
			session.close();
			// Each statement reaches both handlers, and Second inherits the insert and update
			// hooks, so each insert or update adds two identical entries. Skipping two entries
			// drops the first insert. The query then adds one entry from First and one from
			// Second.
			assertEquals(List.of("first insert insert", "first insert insert", "first update rename", "first update rename",
					"first query selectByName", "second query"), CALLS.subList(2, 8));
		}
		// A connection closed before use is expected to be rejected with a different code than a
		// null one.
		Connection closed = DriverManager.getConnection("jdbc:h2:mem:closed", "sa", "");
		closed.close();
		assertEquals(ExceptionConstant.DAS_14102002, assertThrows(DASSqlRuntimeException.class,
				() -> NamedSqlSessionFactory.createSQLMapSession(closed)).getCode());
		assertEquals(ExceptionConstant.DAS_14102001, assertThrows(DASSqlRuntimeException.class,
				() -> NamedSqlSessionFactory.createSQLMapSession(null)).getCode());
	}
}
