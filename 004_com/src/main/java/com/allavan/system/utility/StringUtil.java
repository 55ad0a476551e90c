package com.allavan.system.utility;

public class StringUtil {

	private StringUtil() {
	}

	public static boolean isNotEmpty(String str) {
		return str != null && str.length() > 0;
	}
}
