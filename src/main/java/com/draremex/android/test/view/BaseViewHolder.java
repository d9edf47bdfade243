/*
 * Base class for list-row holders; its constructor binds the @Bind fields of the actual subclass
 * from the row view.
 */
package com.draremex.android.test.view;

import android.view.View;

import butterknife.ButterKnife;

/**
 * 列表行的ViewHolder基类，构造时绑定子类的@Bind字段
 */
public class BaseViewHolder {

    public BaseViewHolder(View view) {
        ButterKnife.bind(this, view);
    }
}
