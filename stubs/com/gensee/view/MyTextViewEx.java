// Stand-in for the live SDK's chat text view: shows chat rich text (as ChatEditText.getRichText makes it) as plain styled text.
package com.gensee.view;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.widget.TextView;

public class MyTextViewEx extends TextView {

	public MyTextViewEx(Context context) {
		super(context);
	}

	public MyTextViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setRichText(String rich) {
		setText(Html.fromHtml(rich));
	}
}
