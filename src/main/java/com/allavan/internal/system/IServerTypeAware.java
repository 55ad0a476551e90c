package com.allavan.internal.system;

/**
 * What the program knows of the application server it runs on. inspect() answers whether this
 * JVM runs on the server; the other members describe it.
 */
public interface IServerTypeAware {

	boolean inspect();

	String getServerType();

	String getCurrentVersion();

	boolean isEarSupported();

	boolean isEjbSupported();

	boolean isJmsSupported();

	Object getExtValue(Object key);

	String getJNDIPrefix();

	int getHttpPort();

	int getJndiPort();
}
