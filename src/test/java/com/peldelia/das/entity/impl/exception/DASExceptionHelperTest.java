/*
 * Feeds DASExceptionHelper.convert real and constructed SQL and Hibernate exceptions and checks
 * the DAS code each one yields. duplicateKey produces a genuine H2 primary-key violation by
 * inserting the same ID twice.
 */
package com.peldelia.das.entity.impl.exception;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allavan.das.entity.DASEntityRuntimeException;
import com.peldelia.ext.das.entity.ExceptionConstant;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.hibernate.exception.ConstraintViolationException;
import org.hibernate.exception.GenericJDBCException;
import org.junit.jupiter.api.Test;

class DASExceptionHelperTest {

	private static SQLException duplicateKey() throws Exception {
		try (Connection conn = DriverManager.getConnection("jdbc:h2:mem:dasexception", "sa", "")) {
			conn.createStatement().execute("CREATE TABLE T (ID INT PRIMARY KEY)");
			conn.createStatement().execute("INSERT INTO T VALUES (1)");
			conn.createStatement().execute("INSERT INTO T VALUES (1)");
		} catch (SQLException e) {
			return e;
		}
		// This line is reached only if the second insert did not fail.
		throw new AssertionError("no error");
	}

	@Test
	void databaseErrorsGetTheirDasCodes() throws Exception {
		SQLException duplicate = duplicateKey();
		DASEntityRuntimeException plain = DASExceptionHelper.convert(duplicate);
		assertEquals(ExceptionConstant.DAS_14101000, plain.getCode());
		assertTrue(plain.getMessage().contains(duplicate.getMessage()));
		// An exception that is already a DASEntityRuntimeException comes back unchanged.
		assertSame(plain, DASExceptionHelper.convert(plain));
		assertEquals(ExceptionConstant.DAS_14101013,
				DASExceptionHelper.convert(new ConstraintViolationException("insert", duplicate, "PK")).getCode());
		// A connection-related message such as Connection reset maps to DAS_14101015, even on a
		// bare SQLException.
		assertEquals(ExceptionConstant.DAS_14101015, DASExceptionHelper.convert(new SQLException("Connection reset")).getCode());
		assertEquals(ExceptionConstant.DAS_14101018, DASExceptionHelper.convert(new GenericJDBCException("x", duplicate)).getCode());
		// For a GenericJDBCException the cause's message decides the code. A
		// communications-failure cause gives DAS_14101015, where a duplicate-key cause gives
		// DAS_14101018.
		assertEquals(ExceptionConstant.DAS_14101015, DASExceptionHelper
				.convert(new GenericJDBCException("x", new SQLException("Communications link failure", duplicate))).getCode());
	}
}
