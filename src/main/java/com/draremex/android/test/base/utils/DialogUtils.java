/*
 * Builds and shows an OK/cancel dialog in one call and returns it already showing, so callers can
 * dismiss it later; a null listener leaves that button simply closing the dialog.
 */
package com.draremex.android.test.base.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A confirm dialog with OK and cancel.
 */
public class DialogUtils {

	public static AlertDialog showConfirmDialog(Context context, String message,
			DialogInterface.OnClickListener onOk, DialogInterface.OnClickListener onCancel) {
		return new AlertDialog.Builder(context)
				.setMessage(message)
				.setPositiveButton("确定", onOk)
				.setNegativeButton("取消", onCancel)
				.show();
	}
}
