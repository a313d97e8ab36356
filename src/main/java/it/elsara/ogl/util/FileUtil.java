/*
 * Resolves a directory named after the app at the external storage root, creating it when missing,
 * and lists its entries.
 */
package it.elsara.ogl.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileUtil {

	/**
	 * Returns the named directory on external storage, creating it if missing
	 */
	public static File getExtResPathFile(Context context, String appName) {
		File baseDir = new File(Environment.getExternalStorageDirectory(),appName);
		if (!baseDir.exists()) {
			baseDir.mkdir();
		}
		return baseDir;
	}

	public static File[] getExtResFileList(Context context, String appName)  {
		File baseDir = getExtResPathFile(context,appName);
		// listFiles returns null rather than an empty array when baseDir is not a readable
		// directory.
		return baseDir.listFiles();
	}
}
