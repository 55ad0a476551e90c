/*
 * Converts dotted property paths to aliases joined by "___" and back; for example, "b.c.d.D_ID"
 * becomes "b___c___d___D_ID".
 */
package com.peldelia.das.entity.impl;

import java.util.StringTokenizer;

public class PropertyNameHelper {
	
	/**
	 * 转换属性名，在对象属性中间的 . 会被转换成 ___
	 * 
	 * @param propertyName
	 * @return
	 */
	public static String convert2Alias(String propertyName) {
		return convert2Alias(propertyName, false);
	}
	
	/**
	 * 转换属性名，在对象属性中间的 . 会被转换成 ___
	 * 
	 * @param propertyName
	 * @param cutLast
	 * @return
	 */
	public static String convert2Alias(String propertyName, boolean cutLast) {
		if (propertyName != null && propertyName.length() != 0) {
			// StringTokenizer skips empty tokens, so "a..b" becomes "a___b" and leading or
			// trailing dots vanish.
			StringTokenizer tokenizer = new StringTokenizer(propertyName, ".");
			int count = tokenizer.countTokens();
			count = cutLast ? count - 1 : count;
			// With cutLast, a single token leaves count at 0, so "D_ID" is returned unchanged.
			if (count <= 0) {
				return propertyName;
			}
			StringBuilder alias = new StringBuilder();
			for (int i = 0; i < count; i++) {
				String path = tokenizer.nextToken();
				alias.append(path);
				if (i < count - 1) {
					alias.append("___");
				}
			}
			if (cutLast) {
				// The last token is kept after a plain dot, so "b.c.d.D_ID" becomes
				// "b___c___d.D_ID".
				String path = tokenizer.nextToken();
				alias.append("." + path);
			}
			
			return alias.toString();
		}

		return propertyName;
	}
	
	/**
	 * 转换属性名, 把___转换成.
	 * 
	 * @param alias
	 * @return
	 */
	public static String convert2PropertyName(String alias) {
		if (alias != null && alias.length() != 0) {
			// Every "___" becomes a dot, so a name that itself contains "___" does not come back
			// as it went in.
			return alias.replaceAll("___", ".");
		}

		return alias;
	}
	
	public static void main(String[] args) {
		String alias = PropertyNameHelper.convert2Alias("b.c.d.D_ID");
		System.out.println(alias);
		System.out.println(PropertyNameHelper.convert2PropertyName(alias));
		alias = PropertyNameHelper.convert2Alias("b.c.d.D_ID", true);
		System.out.println(alias);
		System.out.println(PropertyNameHelper.convert2PropertyName(alias));
	}
}
