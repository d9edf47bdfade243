/*
 * Loads an image named by an img source from the app's assets and decodes it to a bitmap. It sizes
 * the bitmap through DrawableScaler: to fixedWidth when that is set, otherwise to the bitmap width
 * times display density, capped at maxWidth. When the asset cannot be opened and the source holds
 * text in brackets, it returns a CategoryLabelDrawable that shows that text at sizes taken from
 * dimension resources.
 */
package com.RenriRel;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;

import com.draremex.android.test.R;

import java.io.IOException;
import java.io.InputStream;

public class AssetImageGetter extends BaseImageGetter {

    private boolean assetsLoaded = false;

    public AssetImageGetter(Context ctx) {
        super(ctx);
    }

    @Override
    public Drawable getDrawable(String source) {
        InputStream is = null;
        Drawable d=null;
        try {
            is = context.getResources().getAssets().open(source);
            if (is != null) {
                Bitmap b = BitmapFactory.decodeStream(is);
                if (b == null) {
                    // A stream that opens but does not decode as a bitmap returns null here and
                    // never reaches the bracket label fallback.
                    return d;
                }


                DisplayMetrics dm = context.getResources().getDisplayMetrics();
                float density = dm.density;
                b.setDensity(dm.densityDpi);

                int height = b.getHeight();

                BitmapDrawable bd = new BitmapDrawable(b);
                if (fixedWidth != -1) {
                    return DrawableScaler.scaleToWidth(bd, fixedWidth);
                }

                // Example: a 100 px wide bitmap at density 2.0 gives 200; with maxWidth 150 it
                // becomes 150, and the height follows the aspect ratio.
                int w = (int) (b.getWidth() * density);
                if (maxWidth > -1 && w > maxWidth)
                    w = maxWidth;

                return DrawableScaler.scaleToWidth(bd, w);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when opening the asset failed. The label text is whatever lies between the first
        // "[" and the first "]", so "a[Math]b" gives "Math". The bounds are set so the span
        // reserves exactly the dimension-resource size.
        if(source.contains("[") && source.contains("]")){
            int height=context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_height);
            int width=context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_width);
            d=new CategoryLabelDrawable(width,height,context.getResources().getDimensionPixelSize(R.dimen.tiiku_category_text_size),source.substring(source.indexOf("[")+1,source.indexOf("]")));
            if(d!=null){
                d.setBounds(0,0,width,height);
            }
        }
        return d;
    }
}
