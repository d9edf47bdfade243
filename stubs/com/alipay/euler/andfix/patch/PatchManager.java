// Stand-in for the hot-patch SDK's PatchManager: patches are accepted but never applied (no method replacement here).
package com.alipay.euler.andfix.patch;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class PatchManager {

	public PatchManager(Context context) {
	}

	public void addPatch(String path) throws IOException {
		if (!new File(path).isFile()) throw new IOException("patch not found: " + path);
		Log.d("PatchManager", "patch kept, not applied: " + path);
	}
}
