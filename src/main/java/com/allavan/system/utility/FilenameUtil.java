/*
 * Converts path separators to forward slashes through commons-io, which ZipUtil relies on for
 * entry names.
 */
package com.allavan.system.utility;

import org.apache.commons.io.FilenameUtils;

public class FilenameUtil {

	private FilenameUtil() {
	}

	/**
	 * 把路径中的 \ 换为 /
	 */
	public static String normalizeInUnixStyle(String path) {
		return FilenameUtils.separatorsToUnix(path);
	}
}
