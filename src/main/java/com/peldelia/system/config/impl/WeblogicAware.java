/*
 * Identifies the host server through reflection on its VersionInfo singleton and reads its listen
 * port from the domain configuration. inspect() fills the major and minor fields that
 * getCurrentVersion() formats. getHttpPort() matches the running server's name, from the
 * weblogic.Name property, against server entries in config/config.xml under the working directory.
 * getJndiPort() reuses that same port.
 */
package com.peldelia.system.config.impl;

import com.allavan.internal.system.IServerTypeAware;

import java.io.File;
import java.lang.reflect.Method;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class WeblogicAware implements IServerTypeAware {

    /**
     * -1 marks unknown, and both fields must be set before a version string is produced.
     */
    private int majorVersion = -1;
    private int minorVersion = -1;

    public boolean inspect() {
        try {
            Class weblogicInfo = Class.forName("weblogic.common.internal.VersionInfo"); //$NON-NLS-1$
            Method theOne = weblogicInfo.getMethod("theOne", new Class[0]); //$NON-NLS-1$
            Method getMajor = weblogicInfo.getMethod("getMajor", new Class[0]); //$NON-NLS-1$
            Method getMinor = weblogicInfo.getMethod("getMinor", new Class[0]); //$NON-NLS-1$
            // theOne is invoked statically to get the singleton, whose getMajor and getMinor
            // results are unboxed Integers. Any reflective failure returns false and leaves both
            // fields at -1.
            Object weblogic = theOne.invoke(null);
            this.majorVersion = ((Integer) getMajor.invoke(weblogic)).intValue();
            this.minorVersion = ((Integer) getMinor.invoke(weblogic)).intValue();
            return true;
        } catch (Exception e) {
            // empty
        }
        return false;
    }

    public String getServerType() {
        return "weblogic";
    }

    public String getCurrentVersion() {
        if (majorVersion != -1 && minorVersion != -1) {
            return majorVersion + "." + minorVersion;
        }
        return null;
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

    /**
     * A fixed list that does not depend on what inspect() detects.
     */
    public String[] getSupportedVersions() {
        return new String[] { "9.2", "10.0", "10.3" };
    }

    public Object getExtValue(Object key) {
        return null;
    }

    public String getJNDIPrefix() {
        return null;
    }

    public int getHttpPort() {
        String serverName = System.getProperty("weblogic.Name");
        String home = AccessController.doPrivileged(new PrivilegedAction<String>() {
                    public String run() {
                        return System.getProperty("user.dir");
                    }
                });
        // user.dir is the process working directory, so the configuration file is resolved
        // relative to wherever the process was started.
        if (home == null || "".equals(home.trim())) {
            return 0;
        }
        File configFile = new File(home, "config/config.xml");
        if (!configFile.exists()) {
            return 0;
        }
        try {
            Document doc = ConfigFileBuilder.parsseDocument(configFile.getAbsolutePath());
            List<Element> servers = ConfigFileBuilder.findElements(doc.getDocumentElement(), "server");
            for (Element server : servers) {
                String name = ConfigFileBuilder.getNodeValue(server, "name");
                // Only the entry whose name equals the running server's name is used. A matching
                // entry without listen-port yields 7001, and no match at all leaves the final 0.
                if (serverName.equals(name)) {
                    String portStr = ConfigFileBuilder.getNodeValue(server, "listen-port");
                    if (portStr != null) {
                        // Trims whitespace, so " 7003 " parses as 7003.
                        return Integer.parseInt(portStr.trim());
                    }
                    return 7001;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public int getJndiPort() {
        return this.getHttpPort();
    }
}
