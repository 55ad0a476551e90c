/*
 * Stand-in for the WebLogic server's version singleton, which WeblogicAware probes by name. The
 * host's version is read from the weblogic.version system property ("10.3").
 */
package weblogic.common.internal;

public class VersionInfo {

	private final String[] parts = System.getProperty("weblogic.version").split("\\.");

	public static VersionInfo theOne() {
		return new VersionInfo();
	}

	public Integer getMajor() {
		return Integer.valueOf(parts[0]);
	}

	public Integer getMinor() {
		return Integer.valueOf(parts[1]);
	}
}
