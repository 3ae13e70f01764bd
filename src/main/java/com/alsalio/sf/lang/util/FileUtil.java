/*
 * Path-string helpers that turn either kind of slash into the platform separator, then resolve
 * relative paths against the user.dir system property, join parts, or take the last path element.
 * getAbsolutePath, combinePath and getTailOfPath each normalise separators first, so their later
 * checks only need to look for File.separatorChar.
 */
package com.alsalio.sf.lang.util;

import java.io.File;

public final class FileUtil {

	/**
	 * A ':' as the second character marks a drive-rooted path such as C:.
	 */
	private static final char WIN_ROOT_PATH_SYMBOL = ':';
	private static final char LINUX_ROOT_PATH_SYMBOL = File.separatorChar;
	/**
	 * These prefixes include the separator, so "." or ".." on their own are treated as plain
	 * relative names.
	 */
	private static final String PARENT_PATH_SYMBOL = ".." + File.separatorChar;
	private static final String CURRENT_PATH_SYMBOL = "." + File.separatorChar;

	/**
	 * 传入的path是相对路径返回绝对路径，否则返回原值
	 * 
	 * @param path
	 * @return
	 */
	public static String getAbsolutePath(String path) {
		if (path == null || path.trim().length() < 1) {
			return path;
		} else {
			path = formatFilePathSeparator(path);
		}
		char rootPathSym = path.charAt(0);
		// A path counts as absolute when it starts with the separator or has ':' as its second
		// character; only other paths are joined to user.dir.
		if (rootPathSym != LINUX_ROOT_PATH_SYMBOL && (path.length() < 2 || path.charAt(1) != WIN_ROOT_PATH_SYMBOL)) {
			if (path.startsWith(CURRENT_PATH_SYMBOL)) {
				path = System.getProperty("user.dir") + File.separator + path.substring(CURRENT_PATH_SYMBOL.length());
			} else if (path.startsWith(PARENT_PATH_SYMBOL)) {
				String userDir = System.getProperty("user.dir");
				// Each leading "../" drops one trailing element of user.dir: with user.dir
				// /home/u/app, "../../x" becomes /home/x. A "./" or "../" later in the path is
				// left as written.
				while (path.startsWith(PARENT_PATH_SYMBOL)) {
					int lastIndex = userDir.lastIndexOf(File.separatorChar);
					userDir = userDir.substring(0, lastIndex);
					path = path.substring(PARENT_PATH_SYMBOL.length());
				}
				path = userDir + File.separatorChar + path;
			} else {
				path = System.getProperty("user.dir") + File.separator + path;
			}
		}
		return path;
	}

	/**
	 * 根据操作系统的分隔符，格式化成统一的字符串，例如windows系统中可能将路径分隔符写成\或者/，统一处理成对应的操作系统的路径分隔符
	 * 
	 * @param path
	 * @return
	 */
	public static String formatFilePathSeparator(String path) {
		if (path != null) {
			// Both kinds of slash become the platform separator, so on Linux "a\b" becomes "a/b".
			path = path.replace('\\', File.separatorChar);
			path = path.replace('/', File.separatorChar);
		}
		return path;
	}

	/**
	 * 将path再次组合成符合操作系统规范的路径格式
	 * 
	 * @param paths
	 * @return
	 */
	public static String combinePath(String... paths) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < paths.length; i++) {
			if (paths[i] != null) {
				// The caller's array elements are overwritten with the trimmed, normalised parts.
				// Null parts are skipped, but the separator after the preceding part stays, so
				// ("a", null) gives "a/".
				paths[i] = formatFilePathSeparator(paths[i].trim());
				if (paths[i].endsWith(File.separator)) {
					// Only one trailing separator is removed from each part, and one leading separator
					// from every part but the first, so a rooted first part keeps its root.
					paths[i] = paths[i].substring(0, paths[i].length() - File.separator.length());
				}
				if (i > 0 && paths[i].startsWith(File.separator)) {
					paths[i] = paths[i].substring(File.separator.length(), paths[i].length());
				}
				// ("/a/", "/b") yields "/a/b". A first part of just "/" becomes empty, so ("/",
				// "b") yields "/b".
				sb.append(paths[i]);
				if (i < paths.length - 1) {
					sb.append(File.separator);
				}
			}
		}
		return sb.toString();
	}

	/**
	 * 获取给定文件的名称
	 * 
	 * @param path
	 * @return
	 */
	public static String getTailOfPath(String path) {
		if (path == null || path.trim().length() < 1) {
			return path;
		} else {
			path = formatFilePathSeparator(path);
		}
		int idx = path.lastIndexOf(File.separatorChar);
		if (idx >= 0) {
			// Everything after the last separator is kept, so a path ending in a separator yields
			// "".
			path = path.substring(idx + 1);
		}
		return path;
	}

	/**
	 * 获取给定文件的名称，并去掉文件的后缀名
	 * 
	 * @param path
	 * @return
	 */
	public static String getTailOfPathWithoutExtension(String path) {
		path = getTailOfPath(path);
		// Only the last dot counts: "a.tar.gz" gives "a.tar", and ".bashrc" gives "".
		int idx = path.lastIndexOf(".");
		if (idx >= 0) {
			path = path.substring(0, idx);
		}
		return path;
	}

}
