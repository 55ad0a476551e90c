/*
 * Null-aware string checks and simple joining.
 */
package com.allavan.system.utility;

public class StringUtil {

	private StringUtil() {
	}

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}

	/**
	 * A whitespace-only string counts as blank here, while isNotEmpty accepts "  ".
	 */
	public static boolean isNullOrBlank(String str) {
		return str == null || str.trim().length() == 0;
	}

	public static boolean isNotNullAndBlank(String str) {
		return !isNullOrBlank(str);
	}

	/**
	 * A null part is appended as the text null.
	 */
	public static String concat(String... parts) {
		StringBuilder sb = new StringBuilder();
		for (String part : parts) {
			sb.append(part);
		}
		return sb.toString();
	}
}
