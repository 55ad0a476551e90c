/*
 * Stand-in for the JBoss application server's version class, which JBossAware and TomcatAware
 * probe by name. The host's version is read from the jboss.version system property ("4.2").
 */
package org.jboss;

public class Version {

	private final String[] parts = System.getProperty("jboss.version").split("\\.");

	public static Version getInstance() {
		return new Version();
	}

	public Integer getMajor() {
		return Integer.valueOf(parts[0]);
	}

	public Integer getMinor() {
		return Integer.valueOf(parts[1]);
	}
}
