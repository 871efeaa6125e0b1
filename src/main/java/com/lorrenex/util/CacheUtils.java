package com.lorrenex.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's cache folders for the settings screen.
 */
public class CacheUtils {

	/**
	 * Total size in bytes of every file under dir. A null dir throws, which the callers catch.
	 */
	public static long getFolderSize(File dir) throws Exception {
		long size = 0;
		File[] files = dir.listFiles();
		if (files == null) {
			return dir.length();
		}
		for (File f : files) {
			if (f.isDirectory()) {
				size += getFolderSize(f);
			} else {
				size += f.length();
			}
		}
		return size;
	}

	/**
	 * Readable size: 0 gives "0B", 1536 gives "1.50KB", 3 * 1024 * 1024 gives "3.00MB".
	 */
	public static String formatSize(double size) {
		double kb = size / 1024;
		if (kb < 1) {
			return (long) size + "B";
		}
		double mb = kb / 1024;
		if (mb < 1) {
			return round(kb) + "KB";
		}
		double gb = mb / 1024;
		if (gb < 1) {
			return round(mb) + "MB";
		}
		return round(gb) + "GB";
	}

	private static String round(double value) {
		return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
	}

	/**
	 * Formatted size of one folder.
	 */
	public static String getCacheSize(File dir) throws Exception {
		return formatSize(getFolderSize(dir));
	}

	/**
	 * Deletes what the internal and external cache folders hold, and the extra path when one is
	 * given. The folders themselves stay. Files that cannot be deleted are left as they are.
	 */
	public static void clearCache(Context context, String path) {
		deleteContents(context.getCacheDir());
		deleteContents(context.getExternalCacheDir());
		if (!TextUtils.isEmpty(path)) {
			deleteContents(new File(path));
		}
	}

	private static void deleteContents(File dir) {
		if (dir == null) {
			return;
		}
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				deleteContents(f);
			}
			f.delete();
		}
	}
}
