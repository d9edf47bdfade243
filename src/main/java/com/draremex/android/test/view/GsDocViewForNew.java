package com.draremex.android.test.view;

import android.content.Context;
import android.util.AttributeSet;

import com.gensee.pdu.GSDocView;

/**
 * 直播/回放页的文档视图；作小窗时用 setTop(true) 叠在视频之上
 */
public class GsDocViewForNew extends GSDocView {

    public GsDocViewForNew(Context context) {
        super(context);
    }

    public GsDocViewForNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 是否叠在同一容器中其他视图（大窗视频）之上 */
    public void setTop(boolean top) {
        setTranslationZ(top ? 1f : 0f);
    }
}
