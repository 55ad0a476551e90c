/*
 * Builds a regular expression from the pattern character by character and matches it against the
 * whole path.
 */
package com.peldelia.access.http.impl.processor;

import java.util.regex.Pattern;

/**
 * 路径模式匹配：** 匹配任意层目录，* 匹配目录名中任意字符，? 匹配一个字符
 */
public class MatchUtil {

	private MatchUtil() {
	}

	public static boolean matchPath(String pattern, String path) {
		StringBuilder regex = new StringBuilder();
		for (int i = 0; i < pattern.length(); i++) {
			char c = pattern.charAt(i);
			if (pattern.startsWith("**/", i)) {
				regex.append("(.*/)?");
				i += 2;
			} else if (pattern.startsWith("**", i)) {
				regex.append(".*");
				i++;
			} else if (c == '*') {
				regex.append("[^/]*");
			} else if (c == '?') {
				regex.append("[^/]");
			} else {
				// Quoting makes regex metacharacters such as . match only themselves.
				regex.append(Pattern.quote(String.valueOf(c)));
			}
		}
		return Pattern.matches(regex.toString(), path);
	}
}
