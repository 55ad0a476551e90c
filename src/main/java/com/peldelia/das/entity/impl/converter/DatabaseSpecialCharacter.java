/*
 * Escapes ~, % and _ by putting ~ in front of each, e.g. "50%_a~" becomes "50~%~_a~~".
 */
package com.peldelia.das.entity.impl.converter;

public class  DatabaseSpecialCharacter {
	public static String ESCAPE_CHRACTER = "~";
	private static String[] DATABASE_ESCAPE_CHRACTER = {ESCAPE_CHRACTER,"%","_"};
	
	public static String convertEscapeChracter(String source){		
		return replaceCharacter(source, DATABASE_ESCAPE_CHRACTER);
	}

	private static String replaceCharacter(String source, String[] escapeCharacter) {
		// ~ is replaced first so the prefixes added for % and _ are not doubled.
		for (int i = 0; i < escapeCharacter.length; i++){
			String key = escapeCharacter[i];
			String value = ESCAPE_CHRACTER + key;
			source = source.replaceAll(key, value);
		}
		return source;
	}	
}
