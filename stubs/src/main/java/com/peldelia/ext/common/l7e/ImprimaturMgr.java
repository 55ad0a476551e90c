/*
 * Stand-in for the licence service. There is no licence here and none can be made: every check
 * refuses, with a reason.
 */
package com.peldelia.ext.common.l7e;

public class ImprimaturMgr {

	private ImprimaturMgr() {
	}

	public static boolean isValid() {
		return false;
	}

	public static String getInvalidReason() {
		return "No valid licence: the licence service stand-in refuses every check.";
	}

	public static boolean checkComponent(String component, String value) {
		return false;
	}

	public static long getAuthorizedConcurrency() {
		return 0;
	}
}
