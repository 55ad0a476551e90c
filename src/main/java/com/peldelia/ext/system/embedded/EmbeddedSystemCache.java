/*
 * Singleton that gives the embedded server's work directory.
 */
package com.peldelia.ext.system.embedded;

import java.io.File;

/**
 * 内嵌服务器的信息：工作目录取系统属性 com.peldelia.server.work.dir，缺省为工作目录下的 work。
 */
public class EmbeddedSystemCache {

	private static final EmbeddedSystemCache INSTANCE = new EmbeddedSystemCache();

	private EmbeddedSystemCache() {
	}

	public static EmbeddedSystemCache getInstance() {
		return INSTANCE;
	}

	public String getServerWorkDir() {
		// The default is built on each call from user.dir. The property's own value is returned as
		// given and is not made absolute.
		return System.getProperty("com.peldelia.server.work.dir",
				new File(System.getProperty("user.dir"), "work").getAbsolutePath());
	}
}
