/*
 * Detects the server through its install directory or, failing that, a local JMX connector, and
 * answers port and capability questions for the IServerTypeAware contract. inspect() sets
 * currentVersion, first from the Implementation-Version in the manifest of the server jar under
 * jetty.home/lib, then from a JMX attribute. Only versions starting with "7." count as a match.
 * getHttpPort() tries the jetty.port system property, then the property default in the XML
 * configuration, then the JMX connector's port, and returns 0 when all of them fail.
 */
package com.peldelia.system.config.impl;

import com.allavan.internal.system.IServerTypeAware;
import com.allavan.system.log.LogFactory;
import com.allavan.system.logging.Logger;
import com.allavan.system.utility.StringUtil;
import com.allavan.system.utility.XmlUtil;

import java.io.File;
import java.io.FilenameFilter;

import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.remote.JMXConnector;
import javax.management.remote.JMXConnectorFactory;
import javax.management.remote.JMXServiceURL;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class JettyAware implements IServerTypeAware{
	/**
	 * Null until inspect() reads a version. After inspect() returns false it may still hold a
	 * version that failed the "7." test.
	 */
	private String currentVersion = null;
	private static Logger log = LogFactory.getLogger(JettyAware.class);
	
	public String getCurrentVersion() {
		return currentVersion;
	}

	public Object getExtValue(Object key) {
		return null;
	}

	public int getHttpPort() {
		String port = System.getProperty("jetty.port");
		if (StringUtil.isNotEmpty(port))
		{
		   // This parse is outside both try blocks, so a non-numeric property value throws
		   // NumberFormatException to the caller instead of falling back.
		   return Integer.parseInt(port);
		}
		else
		{
		   try{
			  String home = System.getProperty("jetty.home");
			  if (home != null && !"".equals(home.trim())) {
				  File configFile = new File(home, "/etc/jetty.xml");
				  if (configFile.exists()) {
					  Document doc = XmlUtil.parseFileThrowsException(configFile);
					  NodeList nodeList = XmlUtil.findNodes(doc, "Configure/Call/Arg/New/Set/Property");
					  // Returns the default attribute of the first Property element named
					  // jetty.port. If none matches, control falls through to the JMX attempt.
					  for (int i = 0; i < nodeList.getLength(); i++) {
							Element elem = (Element) nodeList.item(i);
							String name = elem.getAttribute("name");
							if("jetty.port".equals(name))
								return Integer.parseInt(elem.getAttribute("default"));
				      }
				  }
			  }
		   }catch(Exception e)
		   {
			  log.error(e);
		   }
		   
		   // fall back to the Jetty JMX connector
		   // Connects to a fixed RMI registry address on localhost and closes the connector
		   // afterwards. An unreachable connector throws and is logged, leaving the 0 return.
		   try(JMXConnector jmxc = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:1099/jettyjmx"), null)){
			   MBeanServerConnection mbsc = jmxc.getMBeanServerConnection();
			   ObjectName mbeanName = new ObjectName("org.eclipse.jetty.server.nio:type=selectchannelconnector,id=0");
			   return Integer.parseInt(mbsc.getAttribute(mbeanName, "port").toString());
		   }catch(Exception e)
		   {
			  log.error(e);
		   }
		}
		return 0;		
	}

	public String getJNDIPrefix() {
		return null;
	}

	public int getJndiPort() {
		return 0;
	}

	public String getServerType() {
		return "Jetty";
	}

	public boolean inspect() {
		try{
			   String home = System.getProperty("jetty.home");
			   if (home != null && !"".equals(home.trim())) {
				   File lib_dir = new File(home + "/lib");
				   // listFiles gives null when the lib directory is missing and an empty array
				   // when no jar matches. Either way the [0] index throws, the error is logged and
				   // the JMX fallback runs. With several matches, the first in file-system order
				   // is used.
				   File jetty_jar = lib_dir.listFiles(new FilenameFilter(){
					  public boolean accept(File dir, String name) {
						 return name.startsWith("jetty-server");
					  }
				   })[0];
				   currentVersion = getJarVersion(jetty_jar);
				   // A version such as "8.1.0" does not return here; it falls through to the JMX
				   // check.
				   if(null!=currentVersion && currentVersion.startsWith("7."))
					  return true;
			   }
		}catch(Exception e)
		{
		   log.error(e);
		}
		
		// fall back to the Jetty JMX connector
		try(JMXConnector jmxc = JMXConnectorFactory.connect(new JMXServiceURL("service:jmx:rmi:///jndi/rmi://localhost:1099/jettyjmx"), null)){
			   MBeanServerConnection mbsc = jmxc.getMBeanServerConnection();
			   ObjectName mbeanName = new ObjectName("org.eclipse.jetty.server:type=server,id=0");
			   // Overwrites any version taken from the jar before applying the same "7." test.
			   currentVersion = mbsc.getAttribute(mbeanName, "version").toString();
			   if(null!=currentVersion && currentVersion.startsWith("7."))
				  return true;
			   else
				  return false;
		}catch(Exception e)
		{
		   return false;
		}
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
	
	/**
	 * Reads the jar's main manifest attributes and returns Implementation-Version with a leading v
	 * removed, so "v7.2.0" becomes "7.2.0". Any exception is logged and gives null.
	 */
	public static String getJarVersion(File jarFile)
	   {
		  try(java.util.jar.JarFile jar = new java.util.jar.JarFile(jarFile)){
			 java.util.jar.Manifest manifest = jar.getManifest();
			 java.util.jar.Attributes attribs = manifest.getMainAttributes();

			 if (attribs == null)
			 {
			    return null;
			 }

			 String version = attribs.getValue(java.util.jar.Attributes.Name.IMPLEMENTATION_VERSION);
			 return stripV(version);
		  }
		  catch (Exception e)
		  {
		     log.error("(error: " + e.getClass().getSimpleName() + " " + e.getMessage() + ")");
		     return null;
		  }
	   }

	private static String stripV(String version)
    {
       // Only a lowercase leading v is stripped, so "V7" is returned unchanged.
       if (version.charAt(0) == 'v'){ return version.substring(1); }
       else{ return version; }
    }
}
