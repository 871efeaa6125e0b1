package com.lorrenex.util;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Small key/value cache kept as one file per key under the app's cache directory, so entries
 * survive a restart. Values are strings; a JSONArray is kept as its JSON text.
 */
public class DataCache {

	private static DataCache instance;

	private final File cacheDir;

	private DataCache(File dir) {
		cacheDir = dir;
		if (!cacheDir.exists()) {
			cacheDir.mkdirs();
		}
	}

	public static synchronized DataCache getInstance(Context context) {
		File dir = new File(context.getCacheDir(), "DataCache");
		if (instance == null || !instance.cacheDir.equals(dir)) {
			instance = new DataCache(dir);
		}
		return instance;
	}

	/**
	 * The text kept under key, or null when there is none.
	 */
	public synchronized String getCache(String key) {
		File file = fileOf(key);
		if (!file.exists()) {
			return null;
		}
		InputStream in = null;
		try {
			in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) != -1) {
				out.write(buf, 0, n);
			}
			return new String(out.toByteArray(), "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	public synchronized void put(String key, String value) {
		cacheDir.mkdirs();
		OutputStream out = null;
		try {
			out = new FileOutputStream(fileOf(key));
			out.write(value.getBytes("UTF-8"));
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			close(out);
		}
	}

	/**
	 * The array kept under key, or null when there is none (or it cannot be read as an array).
	 */
	public JSONArray get(String key) {
		String text = getCache(key);
		if (text == null) {
			return null;
		}
		try {
			return new JSONArray(text);
		} catch (JSONException e) {
			e.printStackTrace();
			return null;
		}
	}

	public void put(String key, JSONArray value) {
		put(key, value.toString());
	}

	public synchronized void remove(String key) {
		fileOf(key).delete();
	}

	/** One file per key; the name is the key's hash, as keys may hold any character. */
	private File fileOf(String key) {
		return new File(cacheDir, String.valueOf(key.hashCode()));
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
