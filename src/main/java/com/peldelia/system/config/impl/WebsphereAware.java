/*
 * Detects the host server from its profile repository directory and resolves HTTP and bootstrap
 * ports from a node's serverindex.xml. inspect() reads the profile version file beside the
 * repository root named by was.repository.root and keeps it for getCurrentVersion(). Both port
 * getters share getPort(). It first asks the in-process MBean server for the running server's
 * cell, node and name, to reach the exact serverindex.xml entry. Otherwise it scans the cells
 * directory for the first node configuration and takes the first application-server entry there.
 */
package com.peldelia.system.config.impl;

import com.allavan.internal.system.IServerTypeAware;
import com.allavan.system.log.LogFactory;
import com.allavan.system.logging.Logger;
import com.allavan.system.utility.XmlUtil;

import java.io.File;
import java.security.AccessController;
import java.security.PrivilegedAction;
import java.util.Iterator;
import java.util.Set;

import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class WebsphereAware implements IServerTypeAware {

    /**
     * Holds the profile version text once inspect() succeeds; null otherwise.
     */
    private String version = null;

    private static Logger log = LogFactory.getLogger(WebsphereAware.class);

    public boolean inspect() {
        String home = AccessController.doPrivileged(new PrivilegedAction<String>() {
                    public String run() {
                        return System.getProperty("was.repository.root");
                    }
                });
        if (home == null || "".equals(home.trim())) {
            return false;
        }
        // The version file is resolved one level above the repository root, under
        // properties/version.
        File configFile = new File(home, "../properties/version/profile.version");
        if (configFile.exists()) {
            Document doc = XmlUtil.parseFileThrowsException(configFile);
            try {
                // A missing profile/version node or unreadable value ends in false and leaves
                // version unchanged.
                Node node = XmlUtil.findNode(doc, "profile/version");
                version = XmlUtil.getNodeValue(node);
                return true;
            } catch (Exception e) {
                return false;
            }
        }
        return false;
    }

    public String getServerType() {
        return "websphere";
    }

    public String getCurrentVersion() {
        return version;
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

    public Object getExtValue(Object key) {
        return null;
    }

    public String getJNDIPrefix() {
        return null;
    }

    public int getHttpPort() {
        // Endpoint name looked up in serverindex.xml. 9080 is returned only when the directory
        // scan finds a serverindex.xml but the lookup in it fails.
        return getPort("WC_defaulthost", 9080);
    }

    public int getJndiPort() {
        // Same lookup for the bootstrap endpoint, with 2809 used under the same condition as the
        // HTTP default.
        return getPort("BOOTSTRAP_ADDRESS", 2809);
    }

    private MBeanServer findMBeanServer() throws Exception {
        MBeanServer mBeanServer = null;
        // findMBeanServer(null) lists every MBean server registered in this JVM. The first is
        // used, and null is returned with a warning when there are none.
        if (MBeanServerFactory.findMBeanServer(null).size() > 0) {
            mBeanServer = MBeanServerFactory.findMBeanServer(null).get(0);
        } else {
            log.warn("Can not found MBean server");
        }
        return mBeanServer;
    }

    private ObjectName findMBean(MBeanServer mBeanServe, String objectName)
            throws Exception {
        Set names = null;
        try {
            // Pattern query: the trailing * matches any further key properties, so several MBeans
            // may match.
            names = mBeanServe.queryNames(new ObjectName(objectName), null);
        } catch (Exception e) {
            throw e;
        }
        if ((names == null) || (names.size() == 0)) {
            log.warn("can't find " + objectName + " mbean!");
            return null;
        }

        ObjectName oname = null;
        Iterator it = names.iterator();
        // Returns only the first name from the set, whose order the query does not define.
        if (it.hasNext()) {
            oname = (ObjectName) it.next();
        }
        return oname;
    }

    private int getPort(String portName, int defaultPort) {
        try {
            String home = AccessController.doPrivileged(new PrivilegedAction<String>() {
                        public String run() {
                            return System.getProperty("was.repository.root");
                        }
                    });
            // First strategy: use the running server's own identity, so the correct entry is read
            // when a node lists several servers.
            MBeanServer mbeanServer = findMBeanServer();
            boolean found = false;
            if (mbeanServer != null) {
                try {
                    ObjectName oname = findMBean(mbeanServer,
                            "WebSphere:j2eeType=J2EEServer,type=Server,*");
                    String cellName = null;
                    String nodeName = null;
                    String serverName = null;
                    try {
                        // If findMBean returned null, these calls throw. The catch leaves all
                        // three names null, and the exact lookup is skipped.
                        cellName = (String) mbeanServer.getAttribute(oname,
                                "cellName");
                        nodeName = (String) mbeanServer.getAttribute(oname,
                                "nodeName");
                        serverName = (String) mbeanServer.getAttribute(oname,
                                "name");
                    } catch (Exception e) {
                        log.debug(e);
                    }
                    if ((cellName != null) && (nodeName != null)
                            && (serverName != null)) {
                        // Builds root/cells/<cell>/nodes/<node>/serverindex.xml from the three
                        // MBean attributes.
                        File configFile = new File(home + File.separator
                                + "cells" + File.separator + cellName
                                + File.separator + "nodes" + File.separator
                                + nodeName + File.separator
                                + "serverindex.xml");
                        if (configFile.exists()) {
                            Document doc = XmlUtil
                                    .parseFileThrowsException(configFile);
                            try {
                                // Selects the named special endpoint in the entry with a matching
                                // serverName and type APPLICATION_SERVER. On failure, the empty
                                // catch falls through to the directory scan.
                                Node node = XmlUtil
                                        .findNode(
                                                doc,
                                                "serverindex:ServerIndex/serverEntries[@serverName='"
                                                        + serverName
                                                        + "'][@serverType='APPLICATION_SERVER']/specialEndpoints[@endPointName='"
                                                        + portName
                                                        + "']/endPoint");
                                return Integer.parseInt(XmlUtil
                                        .getAttributeValue(node, "port"));
                            } catch (Exception e) {
                            }
                        }
                    }
                } catch (Exception e) {
                    log.debug(e);
                }
            }
            // The second strategy runs whenever the first did not return and the repository root
            // is known.
            if ((!found) && (home != null && !"".equals(home.trim()))) {
                File configFile = new File(home, "cells");
                // Takes the first cell directory that has a nodes subdirectory, in file-system
                // order.
                for (File file : configFile.listFiles()) {
                    File tempFile = new File(file, "nodes");
                    if (tempFile.exists()) {
                        configFile = tempFile;
                        break;
                    }
                }
                // Takes the first node directory that has both a servers subdirectory and a
                // serverindex.xml.
                for (File file : configFile.listFiles()) {
                    if (new File(file, "servers").exists()) {
                        File tempFile = new File(file, "serverindex.xml");
                        if (tempFile.exists()) {
                            configFile = tempFile;
                            break;
                        }
                    }
                }
                if (configFile.exists()) {
                    Document doc = XmlUtil.parseFileThrowsException(configFile);
                    try {
                        // Without a server name, the first APPLICATION_SERVER entry carrying the
                        // requested endpoint is used. A failed lookup or port parse gives
                        // defaultPort.
                        Node node = XmlUtil
                                .findNode(
                                        doc,
                                        "serverindex:ServerIndex/serverEntries[@serverType='APPLICATION_SERVER']/specialEndpoints[@endPointName='"
                                                + portName + "']/endPoint");
                        return Integer.parseInt(XmlUtil.getAttributeValue(node,
                                "port"));
                    } catch (Exception e) {
                        return defaultPort;
                    }
                }
            }
        } catch (Exception e) {
            // empty
        }
        // Reached when no configuration was found or an earlier step threw, so callers get 0 here
        // rather than defaultPort.
        return 0;
    }
}
