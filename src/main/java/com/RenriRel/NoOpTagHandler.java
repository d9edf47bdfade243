/*
 * Html.TagHandler that ignores every tag, used when images should not be clickable; it does not
 * keep the Context.
 */
package com.RenriRel;

import android.content.Context;
import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

public class NoOpTagHandler implements Html.TagHandler {

    public NoOpTagHandler(Context context) {
    }

    @Override
    public void handleTag(boolean opening, String tag, Editable output,
                          XMLReader xmlReader) {
    }

}
