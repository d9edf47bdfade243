/*
 * Builds an ad pop-up: an image loaded by Glide from path, which opens url in WebActivity when
 * tapped, and a close icon. Analytics events go to both MobclickAgent and StatsTracker, once when
 * the dialog is built and again when the ad is tapped.
 */
package com.draremex.android.test.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.h.a.b.StatsTracker;
import com.draremex.android.test.R;
import com.draremex.android.test.ui.common.WebActivity;
import com.umeng.analytics.MobclickAgent;

public class DialogForTiAd {

    private DialogForTiAd() {

    }

    public static DialogForTiAd getInstance() {
        return Nested.instance;
    }

    static class Nested {
        private static DialogForTiAd instance = new DialogForTiAd();
    }

    public Dialog getDialog(final Context context, String path, final String url) {
        // These events fire on every getDialog call even if the dialog is never shown, so build
        // the dialog only when it will be displayed.
        MobclickAgent.onEvent(context, "click309");
        StatsTracker.getInstance().onEvent(context, "试题_广告展示次数");
        final Dialog dialog = new Dialog(context, R.style.loading_dialog);
        View view = View.inflate(context, R.layout.dialog_ti_ad, null);


        ImageView iv_ad = (ImageView) view.findViewById(R.id.iv_ad);
        Glide.with(context).load(path).into(iv_ad);

        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_ad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null or empty url makes the ad image inert: no event, no navigation, and the
                // dialog stays open.
                if(url!=null &&!url.equals("") ){
                    MobclickAgent.onEvent(context, "click304");
                    StatsTracker.getInstance().onEvent(context, "做题_关卡后广告(广告展示次数点击)");
                    Intent intent = new Intent(context, WebActivity.class);
                    intent.putExtra("url", url);
                    context.startActivity(intent);
                    dialog.dismiss();
                }


            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses dismiss rather than cancel, so a caller's cancel listener does not run
                // for this button, only for back or an outside touch.
                dialog.dismiss();
            }
        });


        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        return dialog;
    }


}
