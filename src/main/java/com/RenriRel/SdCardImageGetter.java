package com.RenriRel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;

import com.draremex.android.test.base.utils.LogUtils;

import java.io.File;

public class SdCardImageGetter extends BaseImageGetter {
    private String tag = "ImageGetterFromSDCard";

    public SdCardImageGetter(Context ctx) {
        super(ctx);
    }

    @Override
    public Drawable getDrawable(String source) {
        LogUtils.debug("1102sd");
        Drawable d = null;
        if (source.indexOf("file://") >= 0) {
            if (Environment.getExternalStorageState().equals("mounted")) {
                File file = new File(source.replace("file://", ""));
                if (file.exists()) {

                    Bitmap b = BitmapFactory.decodeFile(source.replace(
                            "file://", ""));
                    if (b == null) {
                        return d;
                    }

                    DisplayMetrics dm = context.getResources()
                            .getDisplayMetrics();
                    float density = dm.density;
                    b.setDensity(dm.densityDpi);

                    int height = b.getHeight();
                    Log.d(tag, "height = " + height);

                    BitmapDrawable bd = new BitmapDrawable(b);
                    if (fixedWidth != -1) {
                        return DrawableScaler.scaleToWidth(bd, fixedWidth);
                    }

                    int w = (int) (b.getWidth() * density);
                    // Unlike AssetImageGetter, a maxWidth of 0 also counts as unset here. Example:
                    // a 120 px bitmap at density 2 gives 240, capped to 230.
                    if (maxWidth > 0 && w > maxWidth)
                        w = maxWidth;

                    return DrawableScaler.scaleToWidth(bd, w);
                }
            }
        }
        return d;
    }
}
