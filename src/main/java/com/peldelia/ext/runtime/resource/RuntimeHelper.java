/*
 * Returns the current application's name from the ApplicationContext singleton.
 */
package com.peldelia.ext.runtime.resource;

import com.allavan.runtime.core.ApplicationContext;

public class RuntimeHelper {

	private RuntimeHelper() {
	}

	public static String getDefaultAppName() {
		return ApplicationContext.getInstance().getAppName();
	}
}
