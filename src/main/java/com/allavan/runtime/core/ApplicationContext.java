/*
 * Holds one shared instance whose getters read system properties on every call, so a changed
 * property shows up at the next call. The config path falls back to the absolute path of config
 * under user.dir.
 */
package com.allavan.runtime.core;

import java.io.File;

/**
 * 当前应用的上下文：应用名取系统属性 com.allavan.app.name，配置目录取 com.allavan.app.config.path，
 * 缺省为工作目录下的 config。
 */
public class ApplicationContext {

	private static final ApplicationContext INSTANCE = new ApplicationContext();

	private ApplicationContext() {
	}

	public static ApplicationContext getInstance() {
		return INSTANCE;
	}

	public String getAppName() {
		return System.getProperty("com.allavan.app.name", "default");
	}

	public String getApplicationConfigPath() {
		return System.getProperty("com.allavan.app.config.path",
				new File(System.getProperty("user.dir"), "config").getAbsolutePath());
	}
}
