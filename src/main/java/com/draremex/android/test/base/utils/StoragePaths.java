/*
 * Returns the legacy primary external storage root as a path string, and lists the app-specific
 * external files directory on each volume, leaving out volumes that are currently unavailable.
 */
package com.draremex.android.test.base.utils;

import android.content.Context;
import android.os.Environment;
import android.support.v4.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Where downloads can be stored: the primary external storage, and an SD card where there is one.
 */
public class StoragePaths {

	public static String getBasePath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath();
	}

	/** The storage roots, the primary one first. */
	public static List<File> getStorageDirs(Context context) {
		List<File> dirs = new ArrayList<File>();
		for (File dir : ContextCompat.getExternalFilesDirs(context, null)) {
			// ContextCompat puts null in the array for a volume that is not mounted, so the list
			// can be shorter than the volume count, or even empty.
			if (dir != null) {
				dirs.add(dir);
			}
		}
		return dirs;
	}
}
