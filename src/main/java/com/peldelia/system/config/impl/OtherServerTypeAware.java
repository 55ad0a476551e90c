/*
 * Fallback answers for an unrecognized server: inspect() never claims a match, every capability is
 * false, version, JNDI prefix and extension value are null, ports are 0, and the type string is
 * "other".
 */
package com.peldelia.system.config.impl;

import com.allavan.internal.system.IServerTypeAware;

public class OtherServerTypeAware implements IServerTypeAware{

	public boolean inspect() {

		return false;
	}

	public String getCurrentVersion() {

		return null;
	}

	public Object getExtValue(Object key) {

		return null;
	}

	public String getJNDIPrefix() {

		return null;
	}

	public String getServerType() {

		return "other";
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

	public int getHttpPort() {

		return 0;
	}

	public int getJndiPort() {

		return 0;
	}

}
