/*
 * The loader thread parses each file with XSDParser, then loads all the parsed nodes into the
 * namespaces in a single call. Whether that succeeds or fails, it then sets loadFinished and wakes
 * waiters under lock. getNamespaces returns the very object being filled, so callers should check
 * isLoadFinished or waitLoadXSD first. A failure is only logged, so a finished load may still be
 * empty.
 */
package com.peldelia.ext.data.sdo.startup;

import java.io.File;
import java.io.InputStream;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;

import com.allavan.system.logging.Logger;
import com.peldelia.ext.infra.xsd.model.INamespaces;
import com.peldelia.ext.infra.xsd.node.IXSDNode;
import com.peldelia.infra.xsd.impl.model.NamespacesImpl;
import com.peldelia.infra.xsd.impl.node.XSDParser;

/**
 * 启动时加载XSD模型: a daemon thread, started with the class, reads every META-INF/xsd/*.xsd on the
 * class path (folders and jars) into one NamespacesImpl; callers wait until it has finished.
 */
public class XSDModelLoader {

	private static final String XSD_DIR = "META-INF/xsd/";

	private static final Logger logger = new Logger(XSDModelLoader.class);

	private static final NamespacesImpl namespaces = new NamespacesImpl();

	/**
	 * Volatile so isLoadFinished can read it without the lock. It is also written under the lock
	 * so that waiters cannot miss the notify.
	 */
	private static volatile boolean loadFinished = false;

	private static final Object lock = new Object();

	static {
		// Loading starts as soon as the class initialises, for example on the first call to
		// getNamespaces.
		Thread thread = new Thread(XSDModelLoader::load, "XSDModelLoader");
		thread.setDaemon(true);
		thread.start();
	}

	private XSDModelLoader() {
	}

	public static INamespaces getNamespaces() {
		return namespaces;
	}

	public static boolean isLoadFinished() {
		return loadFinished;
	}

	/**
	 * Waits until the load has finished or the time has passed.
	 * @param timeout milliseconds
	 * @return whether the load has finished
	 */
	public static boolean waitLoadXSD(long timeout) {
		long end = System.currentTimeMillis() + timeout;
		synchronized (lock) {
			long left;
			// Loops to handle spurious wakeups, recomputing the time left each round. A timeout of
			// 0 or less returns the current state at once.
			while (!loadFinished && (left = end - System.currentTimeMillis()) > 0) {
				try {
					lock.wait(left);
				} catch (InterruptedException e) {
					// Restores the interrupt flag and stops waiting, so the result reflects
					// however far loading has got.
					Thread.currentThread().interrupt();
					break;
				}
			}
		}
		return loadFinished;
	}

	private static void load() {
		try {
			List<IXSDNode> nodes = new ArrayList<IXSDNode>();
			ClassLoader loader = XSDModelLoader.class.getClassLoader();
			Enumeration<URL> dirs = loader.getResources(XSD_DIR);
			while (dirs.hasMoreElements()) {
				for (String name : list(dirs.nextElement())) {
					URL url = loader.getResource(XSD_DIR + name);
					try (InputStream in = url.openStream()) {
						nodes.add(XSDParser.parse(in, url.toString()));
					}
				}
			}
			// If parsing any file throws before this call, nothing from this load reaches the
			// namespaces.
			namespaces.load(nodes.toArray(new IXSDNode[nodes.size()]));
			logger.info("loaded " + nodes.size() + " XSD files");
		} catch (Exception e) {
			logger.error("XSD load failed: {0}", new Object[] { e.getMessage() }, e);
		} finally {
			synchronized (lock) {
				loadFinished = true;
				lock.notifyAll();
			}
		}
	}

	private static List<String> list(URL dir) throws Exception {
		List<String> names = new ArrayList<String>();
		if ("jar".equals(dir.getProtocol())) {
			Enumeration<JarEntry> entries = ((JarURLConnection) dir.openConnection()).getJarFile().entries();
			while (entries.hasMoreElements()) {
				String name = entries.nextElement().getName();
				// Keeps only files directly in the folder; for example, META-INF/xsd/a.xsd yields
				// a.xsd, while META-INF/xsd/sub/b.xsd is skipped.
				if (name.startsWith(XSD_DIR) && name.endsWith(".xsd") && name.indexOf('/', XSD_DIR.length()) < 0) {
					names.add(name.substring(XSD_DIR.length()));
				}
			}
		} else {
			String[] files = new File(dir.toURI()).list((d, n) -> n.endsWith(".xsd"));
			// File.list returns null when the path cannot be listed as a directory, and the null
			// check treats that as empty.
			for (int i = 0; files != null && i < files.length; i++) {
				names.add(files[i]);
			}
		}
		return names;
	}
}
