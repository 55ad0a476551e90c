/*
 * Maps file names to MIME content types through the JDK's file name map.
 */
package com.peldelia.ext.access.http;

import java.net.URLConnection;

public class ResourceUtil {

	private ResourceUtil() {
	}

	/**
	 * 按文件名取内容类型，不认识的为 application/octet-stream
	 */
	public static String getContentType(String fileName) {
		// The lookup goes by the file extension; for example, a.txt gives text/plain.
		String type = URLConnection.getFileNameMap().getContentTypeFor(fileName);
		return type == null ? "application/octet-stream" : type;
	}
}
