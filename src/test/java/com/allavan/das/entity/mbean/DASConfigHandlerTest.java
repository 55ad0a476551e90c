/*
 * Loads the data-access configuration through DASConfigHandler and checks the values it puts into
 * the shared DASInfConfig singleton. It also checks the lob_temp directory the handler creates
 * under the work dir. The handler is then driven as a platform MBean: setting attributes should
 * change the singleton, and refresh should reload the file. Once lob_temp is replaced by a plain
 * file, refresh is expected to fail with a specific code.
 */
package com.allavan.das.entity.mbean;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.allavan.das.entity.DASEntityRuntimeException;
import com.peldelia.ext.das.common.config.DASInfConfig;
import com.peldelia.ext.das.entity.ExceptionConstant;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.management.Attribute;
import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DASConfigHandlerTest {

	@TempDir
	Path work;

	/**
	 * Clears both system properties so later tests do not see this test's paths.
	 */
	@AfterEach
	void reset() {
		System.clearProperty("com.allavan.app.config.path");
		System.clearProperty("com.peldelia.server.work.dir");
	}

	@Test
	void loadsTheConfigurationExposesItAsMBeanAttributesAndRefreshes() throws Exception {
		// The config directory is resolved against the working directory the tests run in.
		System.setProperty("com.allavan.app.config.path", new File("config/das").getAbsolutePath());
		System.setProperty("com.peldelia.server.work.dir", work.toString());
		DASConfigHandler handler = new DASConfigHandler(new String[] { "das-config.xml" });
		handler.load();
		assertEquals(20, DASInfConfig.INSTANCE.getPoolSize());
		assertEquals("true", DASInfConfig.INSTANCE.getHibernateProperties().getProperty("hibernate.jdbc.use_scrollable_resultset"));
		assertTrue(new File(work.toFile(), "lob_temp").isDirectory());

		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		ObjectName name = new ObjectName("com.allavan.das:type=DASConfig");
		// Registration makes the handler reachable through JMX attributes and operations under
		// this name.
		server.registerMBean(handler, name);
		try {
			assertEquals(20, server.getAttribute(name, "poolSize"));
			server.setAttribute(name, new Attribute("throwException", true));
			// With throwException on, RSLimit is expected to set the throw limit to 100 while the
			// log limit stays -1.
			server.setAttribute(name, new Attribute("RSLimit", 100));
			assertEquals(100, DASInfConfig.INSTANCE.getThrowExceptionRSLimit());
			assertEquals(-1, DASInfConfig.INSTANCE.getLogRSLimit());
			// refresh reloads the file, so the throw limit returns to the configured -1.
			server.invoke(name, "refresh", null, null);
			assertEquals(-1, DASInfConfig.INSTANCE.getThrowExceptionRSLimit());
		} finally {
			// Unregistered in finally so the name is free for other tests in the same JVM.
			server.unregisterMBean(name);
		}

		// Replacing the directory with a regular file of the same name is what makes the next
		// refresh fail.
		Files.delete(work.resolve("lob_temp"));
		Files.writeString(work.resolve("lob_temp"), "a file");
		assertEquals(ExceptionConstant.DAS_14101028,
				assertThrows(DASEntityRuntimeException.class, handler::refresh).getCode());
	}
}
