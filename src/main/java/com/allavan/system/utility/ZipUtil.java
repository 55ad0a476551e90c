/*
 * Writes zip archives in two ways: a single file becomes one entry named after it, or a directory
 * tree is filtered by include and exclude patterns. addFilesToZip walks the tree recursively
 * through addDir. Each file's path, relative to the starting directory and written with forward
 * slashes, is tested with MatchUtil.matchPath. addEntry then copies the file's bytes, and
 * directories get no entries of their own.
 */
package com.allavan.system.utility;

import com.peldelia.access.http.impl.processor.MatchUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipUtil {

	private ZipUtil() {
	}

	/**
	 * 把一个文件压缩为 zip
	 */
	public static void zip(File src, File zipFile) throws IOException {
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
			addEntry(out, src, src.getName());
		}
	}

	/**
	 * 把目录下的文件压缩为 zip，includes、excludes 为逗号分隔的路径模式，按相对目录的路径匹配
	 */
	public static void addFilesToZip(String zipPath, String dirPath, String includes, String excludes) throws IOException {
		File dir = new File(dirPath);
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
			addDir(out, dir, dir, includes, excludes);
		}
	}

	private static void addDir(ZipOutputStream out, File root, File dir, String includes, String excludes) throws IOException {
		File[] files = dir.listFiles();
		// listFiles returns null when the path is not a readable directory, and that subtree is
		// then skipped.
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				addDir(out, root, file, includes, excludes);
				continue;
			}
			String name = FilenameUtil.normalizeInUnixStyle(root.toPath().relativize(file.toPath()).toString());
			// A null or blank includes admits every file, and excludes is checked afterwards, so a
			// file matched by both is left out.
			if ((StringUtil.isNullOrBlank(includes) || matchAny(includes, name)) && !matchAny(excludes, name)) {
				addEntry(out, file, name);
			}
		}
	}

	private static boolean matchAny(String patterns, String name) {
		if (patterns != null) {
			for (String pattern : patterns.split(",")) {
				if (pattern.trim().length() > 0 && MatchUtil.matchPath(pattern.trim(), name)) {
					return true;
				}
			}
		}
		return false;
	}

	private static void addEntry(ZipOutputStream out, File file, String name) throws IOException {
		out.putNextEntry(new ZipEntry(name));
		Files.copy(file.toPath(), out);
		out.closeEntry();
	}
}
