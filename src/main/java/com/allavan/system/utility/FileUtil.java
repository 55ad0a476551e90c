/*
 * Copies one file to another through commons-io FileUtils.copyFile, which reports failure as
 * IOException.
 */
package com.allavan.system.utility;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class FileUtil {

	private FileUtil() {
	}

	public static void copyFile(File src, File dest) throws IOException {
		FileUtils.copyFile(src, dest);
	}
}
