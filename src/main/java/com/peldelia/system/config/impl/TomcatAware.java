/*
 * Recognizes a servlet-container host and reports its version, JNDI prefix and HTTP port.
 * inspect() runs three probes in order and stops at the first decisive one. First, presence of
 * org.jboss.Version rules out a match. Next, the container's ServerInfo class gives the real
 * version. Otherwise, a catalina.base or catalina.home system property is enough to claim a match.
 * getHttpPort() reads conf/server.xml under catalina.base (else catalina.home) and does not depend
 * on inspect().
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
import org.w3c.dom.NodeList;

public class TomcatAware implements IServerTypeAware {

    /**
     * Set only by inspect(); null before it runs or when no probe matches.
     */
    private String currentVersion = null;

    public String getCurrentVersion() {
        return currentVersion;
    }

    public boolean inspect() {
        // A successful load of the JBoss version class returns false at once.
        // ClassNotFoundException is swallowed, and the remaining probes continue.
        try {
            // check if the class is loadable ?
            Class.forName("org.jboss.Version"); //$NON-NLS-1$

            // Is this jboss
            return false;
        } catch (Exception e) {
            // empty
        }
        try {
            Class tomcatInfo = Class.forName("org.apache.catalina.util.ServerInfo"); //$NON-NLS-1$
            Method getServerInfo = tomcatInfo.getMethod("getServerInfo", new Class[0]); //$NON-NLS-1$
            String info = (String) getServerInfo.invoke(null);

            // Splits the server info at its first slash, so "Name/6.0.35" gives "6.0.35". A string
            // with no slash, or with the slash at index 0, is kept whole.
            int pos = info.indexOf('/');
            if (pos > 0) {
                currentVersion = info.substring(pos + 1);
            } else {
                currentVersion = info;
            }
            return true;
        } catch (Exception e) {
            // empty
        }
        try {
            String home = AccessController.doPrivileged(new PrivilegedAction<String>() {
                        public String run() {
                            // catalina.base is preferred; catalina.home is read only when
                            // catalina.base is unset.
                            String home = System.getProperty("catalina.base");
                            if (home == null) {
                                home = System.getProperty("catalina.home");
                            }
                            return home;
                        }
                    });
            if (home == null || "".equals(home.trim())) {
                return false;
            }

            // With only the directory property to go on, the version is fixed at "5.5" rather than
            // measured.
            currentVersion = "5.5";
            return true;
        } catch (Exception e) {
            // empty
        }
        return false;
    }

    public String getServerType() {
        return "tomcat";
    }

    public boolean isEarSupported() {
        return false;
    }

    public boolean isEjbSupported() {
        return false;
    }

    public boolean isJmsSupported() {
        return false;
    }

    public Object getExtValue(Object key) {
        return null;
    }

    public String getJNDIPrefix() {
        return "java:comp/env/";
    }

    public int getHttpPort() {
        try {
            String home = AccessController.doPrivileged(new PrivilegedAction<String>() {
                        public String run() {
                            String home = System.getProperty("catalina.base");
                            return home != null ? home : System.getProperty("catalina.home");
                        }
                    });
            if (home == null || "".equals(home.trim())) {
                return 0;
            }
            // Prefers catalina.base, the instance's directory, as inspect() does. The loop
            // then returns the port of the first connector whose protocol lacks "AJP", the same
            // rule JBossAware applies.
            File configFile = new File(home, "conf/server.xml");
            if (!configFile.exists()) {
                return 0;
            }
            Document doc = XmlUtil.parseFileThrowsException(configFile);
            NodeList nodeList = XmlUtil.findNodes(doc, "Server/Service/Connector");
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
        return 0;
    }
}
