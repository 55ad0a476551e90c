/*
 * Checks how each IServerTypeAware implementation detects the server the JVM runs in, and what
 * version and ports it reports. The inputs are system properties and config files written under a
 * temporary home directory. Tomcat, WebSphere and Jetty awares are built directly. JBoss and
 * WebLogic awares are loaded through HostStandIns, so that the host classes compiled for them are
 * visible. All tests share the JVM's system properties, so those set here are cleared after every
 * test.
 */
package com.peldelia.system.config.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.management.ManagementFactory;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.management.MBeanServer;
import javax.management.ObjectName;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import com.allavan.internal.system.IServerTypeAware;

class ServerTypeAwareTest {

	/**
	 * Every system property a test may set, cleared after each test; user.dir is restored by its
	 * own test instead.
	 */
	private static final String[] PROPERTIES = { "catalina.home", "catalina.base", "jboss.version",
			"jboss.server.home.dir", "weblogic.version", "weblogic.Name", "was.repository.root", "jetty.home",
			"jetty.port" };

	/**
	 * JUnit supplies a fresh directory for each test, used as the server's home.
	 */
	@TempDir
	Path home;

	@AfterEach
	void clearProperties() {
		for (String property : PROPERTIES) {
			System.clearProperty(property);
		}
	}

	/**
	 * Writes the text to a file relative to home, creating missing parent folders, and returns the
	 * file's path.
	 */
	private Path write(String file, String text) throws Exception {
		Path path = home.resolve(file);
		Files.createDirectories(path.getParent());
		return Files.writeString(path, text);
	}

	@Test
	void plainJvmIsNoServerAndOtherIsTheFallback() {
		// With no probed property set, each of these awares must answer false; the server type
		// serves as the failure message.
		for (IServerTypeAware aware : new IServerTypeAware[] { new JBossAware(), new WeblogicAware(),
				new WebsphereAware(), new JettyAware(), new OtherServerTypeAware() }) {
			assertFalse(aware.inspect(), aware.getServerType());
		}
		assertEquals("other", new OtherServerTypeAware().getServerType());
	}

	@Test
	void tomcatGivesVersionAndFirstNonAjpConnectorPort() throws Exception {
		// The AJP connector comes first and must be skipped, so 8085, the first connector with
		// another protocol, is the expected HTTP port.
		write("conf/server.xml", "<Server><Service><Connector port='8009' protocol='AJP/1.3'/>"
				+ "<Connector port='8085' protocol='HTTP/1.1'/></Service></Server>");
		System.setProperty("catalina.home", home.toString());
		TomcatAware aware = new TomcatAware();
		assertTrue(aware.inspect());
		// Only the first seven characters of the version are compared with the Tomcat library on
		// the classpath.
		assertEquals(org.apache.catalina.util.ServerInfo.getServerNumber().substring(0, 7),
				aware.getCurrentVersion().substring(0, 7));
		assertEquals(8085, aware.getHttpPort());
	}

	@Test
	void jbossGivesVersionAndPorts() throws Exception {
		// In the JBoss layout, server.xml under deploy gives the HTTP port, and the Port attribute
		// of the NamingService mbean in jboss-service.xml gives the JNDI port.
		write("deploy/jbossweb-tomcat55.sar/server.xml",
				"<Server><Service><Connector port='8080'/></Service></Server>");
		write("conf/jboss-service.xml", "<server><mbean code='org.jboss.naming.NamingService'>"
				+ "<attribute name='Port'>1099</attribute></mbean></server>");
		// The compiled org.jboss.Version reads this property, so 4.2 is the version the aware is
		// expected to report.
		System.setProperty("jboss.version", "4.2");
		System.setProperty("jboss.server.home.dir", home.toString());
		ClassLoader jboss = HostStandIns.loader("jboss");
		Object aware = jboss.loadClass(JBossAware.class.getName()).getDeclaredConstructor().newInstance();
		assertEquals(true, HostStandIns.call(aware, "inspect"));
		assertEquals("4.2", HostStandIns.call(aware, "getCurrentVersion"));
		assertEquals(8080, HostStandIns.call(aware, "getHttpPort"));
		assertEquals(1099, HostStandIns.call(aware, "getJndiPort"));
		// Inside the JBoss loader, TomcatAware must answer false even though catalina.home points
		// at the same home.
		Object tomcat = jboss.loadClass(TomcatAware.class.getName()).getDeclaredConstructor().newInstance();
		System.setProperty("catalina.home", home.toString());
		assertEquals(false, HostStandIns.call(tomcat, "inspect"));
	}

	@Test
	void weblogicReadsThePortOfTheRunningServer() throws Exception {
		// The domain lists two servers. The aware must pick the one named by weblogic.Name,
		// AdminServer, and trim the blanks around 7003. The listen port is reported as the JNDI
		// port.
		write("config/config.xml", "<domain xmlns='http://xmlns.oracle.com/weblogic/domain'>"
				+ "<server><name>other</name><listen-port>7005</listen-port></server>"
				+ "<server><name>AdminServer</name><listen-port> 7003 </listen-port></server></domain>");
		System.setProperty("weblogic.version", "10.3");
		System.setProperty("weblogic.Name", "AdminServer");
		// The config file is reachable only through user.dir, so user.dir points at home and is
		// restored in finally, since PROPERTIES does not cover it.
		String userDir = System.getProperty("user.dir");
		System.setProperty("user.dir", home.toString());
		try {
			Object aware = HostStandIns.loader("weblogic").loadClass(WeblogicAware.class.getName())
					.getDeclaredConstructor().newInstance();
			assertEquals(true, HostStandIns.call(aware, "inspect"));
			assertEquals("10.3", HostStandIns.call(aware, "getCurrentVersion"));
			assertEquals(7003, HostStandIns.call(aware, "getJndiPort"));
		} finally {
			System.setProperty("user.dir", userDir);
		}
	}

	@Test
	void websphereReadsVersionAndPortsOfTheRunningServer() throws Exception {
		// The version file sits under home, while was.repository.root points at home/config, so
		// the version is found beside the repository folder.
		write("properties/version/profile.version", "<profile><version>7.0.0.0</version></profile>");
		String endpoints = "<specialEndpoints endPointName='WC_defaulthost'><endPoint port='%d'/></specialEndpoints>";
		// Cell c1 has node n1 with server1. serverindex.xml lists two servers with WC_defaulthost
		// endpoints: other on 9081 and server1 on 9082.
		write("config/cells/c1/nodes/n1/servers/server1/server.xml", "<server/>");
		write("config/cells/c1/nodes/n1/serverindex.xml", "<serverindex:ServerIndex xmlns:serverindex="
				+ "'http://www.ibm.com/websphere/appserver/schemas/5.0/serverindex.xmi'>"
				+ "<serverEntries serverName='other' serverType='APPLICATION_SERVER'>" + String.format(endpoints, 9081)
				+ "</serverEntries><serverEntries serverName='server1' serverType='APPLICATION_SERVER'>"
				+ String.format(endpoints, 9082) + "</serverEntries></serverindex:ServerIndex>");
		System.setProperty("was.repository.root", home.resolve("config").toString());
		WebsphereAware aware = new WebsphereAware();
		assertTrue(aware.inspect());
		assertEquals("7.0.0.0", aware.getCurrentVersion());
		// With no J2EEServer MBean registered, the first server entry's port, 9081, is taken. 2809
		// is reported although no file lists a JNDI port.
		assertEquals(9081, aware.getHttpPort());
		assertEquals(2809, aware.getJndiPort());

		// Registering a J2EEServer MBean for c1/n1/server1 on the platform MBean server makes the
		// same aware return server1's 9082, so the port is looked up again on each call. The MBean
		// is unregistered in finally because the platform server outlives the test.
		MBeanServer server = ManagementFactory.getPlatformMBeanServer();
		ObjectName name = new ObjectName("WebSphere:j2eeType=J2EEServer,type=Server,name=server1");
		Object mbean = HostStandIns.loader("websphere").loadClass("com.ibm.websphere.management.J2EEServer")
				.getConstructor(String.class, String.class, String.class).newInstance("c1", "n1", "server1");
		server.registerMBean(mbean, name);
		try {
			assertEquals(9082, aware.getHttpPort());
		} finally {
			server.unregisterMBean(name);
		}
	}

	@Test
	void jettyGivesJarVersionAndConfiguredPort() throws Exception {
		// Turns the jar: URL of Jetty's Server class into a file path by dropping the jar:file:
		// prefix and everything from '!'. For example,
		// jar:file:/repo/jetty-server.jar!/org/eclipse/jetty/server/Server.class becomes
		// /repo/jetty-server.jar.
		Path jar = Paths.get(getClass().getClassLoader().getResource("org/eclipse/jetty/server/Server.class")
				.toString().replaceFirst("^jar:file:", "").replaceFirst("!.*$", ""));
		Files.createDirectories(home.resolve("lib"));
		// The expected version 7.6.21.v20160908 has a suffix that this file name lacks, so the
		// full version must come from the jar's contents rather than its name.
		Files.copy(jar, home.resolve("lib/jetty-server-7.6.21.jar"));
		// jetty.host's Property, with no default, comes first and must not be taken for the port.
		// The jetty.port Property's default of 8089 applies while the system property is unset.
		write("etc/jetty.xml", "<Configure><Call><Arg><New><Set><Property name='jetty.host'/>"
				+ "<Property name='jetty.port' default='8089'/></Set></New></Arg></Call></Configure>");
		System.setProperty("jetty.home", home.toString());
		JettyAware aware = new JettyAware();
		assertTrue(aware.inspect());
		assertEquals("7.6.21.v20160908", aware.getCurrentVersion());
		assertEquals(8089, aware.getHttpPort());
		// Setting jetty.port after construction changes the answer to 8090 on the same aware, so
		// the system property wins over the file's default and is read on each call.
		System.setProperty("jetty.port", "8090");
		assertEquals(8090, aware.getHttpPort());
	}
}
