/*
 * Builds a loading dialog whose tip text bounces in a wave through JumpingBeans, looping every
 * 1000 ms. Back closes it, but outside touches do not.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.draremex.android.test.R;
import com.draremex.android.test.view.animal.JumpingBeans;

public class DialogdynamicFor24Live {

	private DialogdynamicFor24Live() {

	}

	public static DialogdynamicFor24Live getInstance() {
		return Nested.instance;
	}

	static class Nested {
		private static DialogdynamicFor24Live instance = new DialogdynamicFor24Live();
	}

	public Dialog getDialog(Context context, String text) {
		Dialog dialog = new Dialog(context, R.style.loading_dialog);
		View view = View.inflate(context, R.layout.loading_dialog1, null);
		TextView tipTextView = (TextView) view.findViewById(R.id.tipTextView);
		tipTextView.setText(text);
		// The text's length sets the animated range, 0 to text.length(), so text must be non-null
		// here.
		JumpingBeans.with(tipTextView).makeTextJump(0, text.length()).setIsWave(true).setLoopDuration(1000).build();
		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setContentView(view);

		return dialog;
	}

}
