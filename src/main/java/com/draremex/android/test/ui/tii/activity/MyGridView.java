/*
 * A grid view that measures tall enough to show every item, so it can sit inside a scrolling
 * parent without scrolling itself, and that always uses a transparent selector.
 */
package com.draremex.android.test.ui.tii.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MyGridView extends GridView {

    /**
     * 只带 Context 参数的构造函数
     */
    public MyGridView(Context context) {
        super(context);
    }

    /**
     * 带有两个参数的构造函数，自定义属性时会调用这个构造函数。
     */
    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    /**
     * 带有三个参数的构造函数，可以设置style样式时会调用这个構造函數。
     */
    public MyGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

    }

    /**
     * 复写onMeasure就可以让控件显示所有子项的高度，方法如下：
     */

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Integer.MAX_VALUE >> 2 is the largest size a measure spec can hold, since its top two
        // bits hold the mode; with AT_MOST the grid takes the full height of its rows.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);

        // The selector is reset on every measure pass, so any selector set elsewhere is replaced
        // by the transparent one.
        this.setSelector(new ColorDrawable(Color.TRANSPARENT));

        super.onMeasure(widthMeasureSpec, expandSpec);

    }

}
