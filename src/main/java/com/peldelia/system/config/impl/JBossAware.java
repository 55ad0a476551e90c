/*
 * Reports facts about the host server for the IServerTypeAware contract: fixed capability flags
 * and JNDI prefix, a version probed by reflection, and HTTP and JNDI ports. The ports are read
 * from XML files under the directory named by the jboss.server.home.dir system property. inspect()
 * must succeed before getCurrentVersion() returns anything. The two port lookups are independent
 * of inspect() and return 0 on any failure.
 */
package com.peldelia.system.config.impl;

import com.allavan.internal.system.IServerTypeAware;
import com.allavan.system.utility.XmlUtil;

import java.io.File;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class JBossAware implements IServerTypeAware {

	/**
	 * Stays -1 until inspect() succeeds; getCurrentVersion() treats -1 in either field as unknown.
	 */
	private int majorVersion = -1;
	private int minorVersion = -1;

	public String getServerType() {
		return "jboss";
	}

	public String getCurrentVersion() {
		if (majorVersion != -1 && minorVersion != -1) {
			// For example, major 4 and minor 2 give "4.2".
			return majorVersion + "." + minorVersion;
		}
		return null;
	}

	public boolean inspect() {
		try {
			// Reflection keeps this class loadable where the version class is absent.
			// ClassNotFoundException or any failed reflective call lands in the catch and yields
			// false.
			Class jbossInfo = Class.forName("org.jboss.Version"); //$NON-NLS-1$
			Method getInstance = jbossInfo.getMethod("getInstance", new Class[0]); //$NON-NLS-1$
			Method getMajor = jbossInfo.getMethod("getMajor", new Class[0]); //$NON-NLS-1$
			Method getMinor = jbossInfo.getMethod("getMinor", new Class[0]); //$NON-NLS-1$
			Object jboss = getInstance.invoke(null);
			this.majorVersion = ((Integer) getMajor.invoke(jboss)).intValue();
			this.minorVersion = ((Integer) getMinor.invoke(jboss)).intValue();
			return true;
		} catch (Exception e) {
			// empty
		}
		return false;
	}

	public boolean isEarSupported() {
		return true;
	}

	public boolean isEjbSupported() {
		return true;
	}

	public boolean isJmsSupported() {
		return true;
	}

	public String getJNDIPrefix() {
		return "java:";
	}

	public Object getExtValue(Object key) {
		return null;
	}

	public int getHttpPort() {
		try {
			// The property read runs in doPrivileged so it can succeed under a security manager
			// even when the callers lack property permission.
			String home = AccessController.doPrivileged(new PrivilegedAction<String>() {
						public String run() {
							return System.getProperty("jboss.server.home.dir");
						}
					});
			if (home == null || "".equals(home.trim())) {
				return 0;
			}
			File configFile = new File(home, "deploy/jbossweb-tomcat55.sar/server.xml");
			if (!configFile.exists()) {
				return 0;
			}
			Document doc = XmlUtil.parseFileThrowsException(configFile);
			NodeList nodeList = XmlUtil
					.findNodes(doc, "Server/Service/Connector");
			// The first Connector whose protocol does not contain "AJP" wins. DOM getAttribute
			// returns an empty string for a missing attribute, so a connector with no protocol
			// also qualifies. For example, protocol "AJP/1.3" is skipped, and a following
			// connector with port "8080" yields 8080.
			for (int i = 0; i < nodeList.getLength(); i++) {
				Element elem = (Element) nodeList.item(i);
				String protocol = elem.getAttribute("protocol");
				if (protocol == null || protocol.indexOf("AJP") == -1) {
					return Integer.parseInt(elem.getAttribute("port"));
				}
			}
		} catch (Exception e) {
			// empty
		}
		return 0;
	}

	public int getJndiPort() {
		try {
			String home = AccessController.doPrivileged(new PrivilegedAction<String>() {
						public String run() {
							return System.getProperty("jboss.server.home.dir");
						}
					});
			if (home == null || "".equals(home.trim())) {
				return 0;
			}
			File configFile = new File(home, "conf/jboss-service.xml");
			if (!configFile.exists()) {
				return 0;
			}
			Document doc = XmlUtil.parseFileThrowsException(configFile);
			// Selects the Port attribute element of the naming-service MBean declaration. A
			// missing node or non-numeric text throws and ends in the 0 return.
			Node node = XmlUtil
					.findNode(doc,
							"server/mbean[@code='org.jboss.naming.NamingService']/attribute[@name='Port']");
			return Integer.parseInt(XmlUtil.getNodeValue(node));
		} catch (Exception e) {
			// empty
		}
		return 0;
	}
}
