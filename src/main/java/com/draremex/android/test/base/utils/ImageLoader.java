/*
 * Loads images from a URL into ImageView instances through Glide, using either a context from the
 * caller or a shared application context.
 */
package com.draremex.android.test.base.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

public class ImageLoader {

    private static Context appContext;
    /**
     * Uses the static appContext, so setAppContext must run before this overload is called.
     */
    public static void loadImage(ImageView imageView, String url) {
        Glide.with(appContext).load(url).into(imageView);
    }
    public static void loadImage(Context context, ImageView imageView, String url) {
        Glide.with(context).load(url).into(imageView);
    }
    public static void setAppContext(Context appContext) {
        ImageLoader.appContext = appContext;
    }
}
