/*
 * TextView that renders HTML with inline images. setText keeps the raw string, repairs its
 * quoting, picks an ImageGetter for the chosen ImageSource and passes it maxImageWidth and the
 * line-break flag. It then parses the text with Html, using a click-enabling or a no-op tag
 * handler. The setters act only on the next setText or refresh, because the values are read at
 * parse time.
 */
package com.RenriRel;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.widget.TextView;

public class TiikuDataView extends TextView {
    
    protected static final String tag = "TiikuDataView";

    public enum ImageSource {
        /**
         * ASSERT selects the assets getter and also rewrites the image paths.
         */
        SDCARD, ASSERT, HTTP, RES
    }

    private ImageSource imageSource = ImageSource.HTTP;

    /**
     * Passed to the getter as maxWidth, in pixels.
     */
    private int maxImageWidth = 230;

    private String rawText = null;

    private boolean imageClickable = false;
    /**
     * 是否在图片前强制换行，同时决定图片是否按最大宽度填充，默认关闭
     */
    private boolean breakBeforeImage = false;

    public TiikuDataView(Context context) {
        super(context);
    }

    public void setImageSource(ImageSource value) {
        imageSource = value;
    }

    public void setImageClickable(boolean value) {
        imageClickable = value;
    }

    public void setMaxImageWidth(int value) {
        maxImageWidth = value;
    }
    /**
     * 是否在图片前换行并填充至满屏
     */
    public void setIsNotChange(boolean value) {
        breakBeforeImage = value;
    }

    public TiikuDataView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TiikuDataView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Re-renders from the raw text so changed settings take effect; null or empty raw text leaves
     * the view as it is.
     */
    public void refresh() {
        if (rawText != null && !rawText.equals("")) {
            setText(rawText);
        }
    }

    public void setText(String value) {
        rawText = value;
        // Repairs malformed markup before parsing. Full-width quotes after "png" and after "src="
        // become ASCII quotes, and a bare "src=i" gets its opening quote. A full-width dot before
        // "png" becomes ".", and ".png/" gets a closing quote before the slash.
        value = value.replaceAll("png”", "png\"");
        value = value.replaceAll("src=“", "src=\"");
        value = value.replaceAll("src=i", "src=\"i");
        value = value.replace("．png", ".png");
        value = value.replace(".png/", ".png\"/");
        if(breakBeforeImage){
            value=value.replace("<img","\n<img");
        }
        System.out.print(value);

        Html.ImageGetter imgGetter = null;
        switch (imageSource) {
        case SDCARD:
            imgGetter = new SdCardImageGetter(getContext());
            break;
        case RES:
            imgGetter = new ResourceImageGetter(getContext(), this);
            break;
        case ASSERT:
            // Asset sources beginning with "image" are moved under the "images/" folder, so
            // src="image1.png" becomes src="images/image1.png".
            value = value.replace("src=\"image", "src=\"images/image");
            imgGetter = new AssetImageGetter(getContext());
            break;
        case HTTP:
            imgGetter = new HttpImageGetter(getContext(), this);
            break;
        }
        // Both branches set the same sizing, and only the tag handler differs.
        if (imageClickable) {
           ((BaseImageGetter)imgGetter).setMaxWidth(maxImageWidth);
           ((BaseImageGetter)imgGetter).setFillWidth(breakBeforeImage);
            renderedText = Html.fromHtml(value, imgGetter,
                    new ImageTagHandler(getContext()));
        } else {
            ((BaseImageGetter)imgGetter).setMaxWidth(maxImageWidth);
            ((BaseImageGetter)imgGetter).setFillWidth(breakBeforeImage);
            renderedText = Html.fromHtml(value, imgGetter, new NoOpTagHandler(getContext()));
        }
        // Calls TextView's setText(CharSequence) with the Spanned result rather than this String
        // overload, so the call does not recurse.
        setText(renderedText);
    }

    /**
     * Holds the last parsed result.
     */
    private Spanned renderedText;
}
