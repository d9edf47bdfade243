// Stand-in for the live SDK's chat input: an EditText that takes emotion symbols and gives the typed text plain or as chat rich text.
package com.gensee.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

public class ChatEditText extends EditText {

	public ChatEditText(Context context) {
		super(context);
	}

	public ChatEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Inserts an emotion symbol at the cursor (the callers' second argument, always 0, is not used). */
	public void insertAvatar(String symbol, int unused) {
		int at = Math.max(getSelectionStart(), 0);
		getText().insert(at, symbol);
	}

	public String getChatText() {
		return getText().toString();
	}

	/** The text as chat rich text: escaped and wrapped in a SPAN element; an empty box gives empty text. */
	public String getRichText() {
		return getChatText().isEmpty() ? "" : "<SPAN>" + TextUtils.htmlEncode(getChatText()) + "</SPAN>";
	}
}
