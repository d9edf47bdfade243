package com.draremex.android.test.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.draremex.android.test.R;
import com.draremex.android.test.ui.common.WebActivity;

/**
 * html文字中的链接：点击后在应用内网页打开
 */
public class SpanForHtmlClickable extends ClickableSpan {

    private final Context context;
    private final String url;

    public SpanForHtmlClickable(Context context, String url) {
        this.context = context;
        this.url = url;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.color_02ab71));
        ds.setUnderlineText(true);
    }
}
