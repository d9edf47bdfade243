/*
 * Shows a cancelable dialog that displays the given text in its content view, with a close icon
 * and a confirm text that both just cancel it. The class is a singleton through a nested holder,
 * and each getDialog call builds a new Dialog.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.draremex.android.test.R;

public class DialogForKhzyIsbuy {
	private DialogForKhzyIsbuy() {
	}

	static class Nested {
		private static DialogForKhzyIsbuy instance = new DialogForKhzyIsbuy();
	}

	public static DialogForKhzyIsbuy getInstance() {
		return Nested.instance;
	}

	public Dialog getDialog(final Context context, String goodsname) {
		final Dialog dialog = new Dialog(context, R.style.loading_dialog);
		View view = View.inflate(context, R.layout.dialog_for_khzy_isbuy, null);
		TextView textView = (TextView) view.findViewById(R.id.content);
		TextView tv_queren = (TextView) view.findViewById(R.id.tv_queren);
		ImageView close=(ImageView)view.findViewById(R.id.iv_close);
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// cancel rather than dismiss, so a cancel listener set by the caller also runs for
				// these buttons.
				dialog.cancel();
			}
		});
		tv_queren.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialog.cancel();
			}
		});
		// goodsname is shown whole, with no shortening of long names.
		textView.setText(goodsname);

		dialog.setCancelable(true);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setContentView(view);
		return dialog;
	}
}
