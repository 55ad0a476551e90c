/*
 * Registers two query entities in QueryEntityPool: one with h2-specific SQL, the other with a
 * default-type table name. QueryEntityManager.parsePseudoSql then replaces each
 * $QueryEntity[name]$ marker in a statement. The resulting SQL runs on an in-memory H2 database,
 * and the database type read from the connection selects which config applies.
 */
package com.peldelia.das.entity.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.allavan.das.entity.DASEntityRuntimeException;
import com.peldelia.ext.das.entity.ExceptionConstant;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.jupiter.api.Test;

class QueryEntityManagerTest {

	@Test
	void expandsRegisteredQueryEntitiesInSqlThatRunsOnTheDatabase() throws Exception {
		QueryEntityDefinition bigOrders = new QueryEntityDefinition("BigOrders");
		bigOrders.addConfig("h2", new QueryEntityDefinition.Config("sql", "SELECT ID FROM ORDERS WHERE AMOUNT > ?"));
		// The pool is a shared singleton and these entries are never removed, so they stay
		// registered for other tests in the same JVM.
		QueryEntityPool.INSTANCE.put("BigOrders", bigOrders);
		QueryEntityDefinition orders = new QueryEntityDefinition("AllOrders");
		orders.addConfig(QueryEntityDefinition.DEFAULT_DB_TYPE, new QueryEntityDefinition.Config("table", "ORDERS"));
		QueryEntityPool.INSTANCE.put("AllOrders", orders);
		try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:queryentity", "sa", "")) {
			conn.createStatement().execute("CREATE TABLE ORDERS (ID INT, AMOUNT INT)");
			conn.createStatement().execute("INSERT INTO ORDERS VALUES (1, 5), (2, 50), (3, 500)");
			String sql = QueryEntityManager.INSTANCE.parsePseudoSql(
					"SELECT COUNT(*) FROM $QueryEntity[BigOrders]$ b, $QueryEntity[AllOrders]$ a WHERE a.ID = b.ID", conn);
			// A sql config is inserted in parentheses as a subquery, and a table config as the
			// bare name. The ? placeholder is left in place for the caller to bind.
			assertEquals("SELECT COUNT(*) FROM (SELECT ID FROM ORDERS WHERE AMOUNT > ?) b, ORDERS a WHERE a.ID = b.ID", sql);
			var statement = conn.prepareStatement(sql);
			statement.setInt(1, 10);
			try (ResultSet rs = statement.executeQuery()) {
				rs.next();
				// With AMOUNT > 10, orders 2 and 3 qualify and both join to ORDERS, so the count
				// is 2.
				assertEquals(2, rs.getInt(1));
			}
			// The connection's type is h2. That is why BigOrders uses its h2 config, while
			// AllOrders, which has only a default-type config, still resolves.
			assertEquals("h2", QueryEntityManager.INSTANCE.getDBType(conn));
			// getDefinition takes the whole marker text and returns the registered definition
			// object itself.
			assertSame(bigOrders, QueryEntityManager.INSTANCE.getDefinition("$QueryEntity[BigOrders]$"));
			// A name that is not in the pool fails with DAS_14101027.
			assertEquals(ExceptionConstant.DAS_14101027, assertThrows(DASEntityRuntimeException.class,
					() -> QueryEntityManager.INSTANCE.parsePseudoSql("SELECT * FROM $QueryEntity[Nothing]$", conn)).getCode());
		}
	}
}
