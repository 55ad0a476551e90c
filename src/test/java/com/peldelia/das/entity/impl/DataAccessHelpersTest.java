/*
 * Covers three small data-access helpers. It checks PropertyNameHelper.main's console output and
 * DialectFactory's mapping to a dialect class name, either from a database name and major version
 * or from a live connection. It also checks how DatabaseSpecialCharacter escapes LIKE wildcards.
 */
package com.peldelia.das.entity.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.allavan.das.entity.DASEntityRuntimeException;
import com.peldelia.das.entity.impl.converter.DatabaseSpecialCharacter;
import com.peldelia.ext.das.entity.ExceptionConstant;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.sql.Connection;
import java.sql.DriverManager;

import org.junit.jupiter.api.Test;

class DataAccessHelpersTest {

	@Test
	void mainPrintsTheAliasAndPropertyNames() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream console = System.out;
		// System.out is swapped for a buffer and restored in finally, so a failure inside main
		// still leaves the console intact.
		System.setOut(new PrintStream(out, true));
		try {
			PropertyNameHelper.main(new String[0]);
		} finally {
			System.setOut(console);
		}
		// main prints four lines, each ending with the platform line separator, which is why the
		// join ends with an empty string.
		assertEquals(String.join(System.lineSeparator(), "b___c___d___D_ID", "b.c.d.D_ID", "b___c___d.D_ID", "b.c.d.D_ID", ""),
				out.toString());
	}

	@Test
	void dialectFollowsTheDatabaseTypeAndVersion() throws Exception {
		assertEquals("com.peldelia.das.entity.impl.hibernate.dialect.MySQL5Dialect", DialectFactory.getDialectString("MySQL", 8));
		assertEquals("com.peldelia.das.entity.impl.hibernate.dialect.OracleDialect", DialectFactory.getDialectString("Oracle", 8));
		assertEquals("com.peldelia.das.entity.impl.hibernate.dialect.PostgreSQLDialect", DialectFactory.getDialectString("PostgreSQL", 16));
		// For an open H2 connection the code is DAS_14101025. Once the connection is closed, the
		// same call gives DAS_14101024 instead.
		try (Connection h2 = DriverManager.getConnection("jdbc:h2:mem:dialect", "sa", "")) {
			assertEquals(ExceptionConstant.DAS_14101025,
					assertThrows(DASEntityRuntimeException.class, () -> DialectFactory.getDialectStringByConn(h2)).getCode());
			h2.close();
			assertEquals(ExceptionConstant.DAS_14101024,
					assertThrows(DASEntityRuntimeException.class, () -> DialectFactory.getDialectStringByConn(h2)).getCode());
		}
	}

	@Test
	void likePatternsAreEscaped() {
		// ~ is the escape character: % becomes ~%, _ becomes ~_, and ~ itself is doubled, so
		// 50%_a~ turns into 50~%~_a~~.
		assertEquals("50~%~_a~~", DatabaseSpecialCharacter.convertEscapeChracter("50%_a~"));
	}
}
