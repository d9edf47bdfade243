/*
 * Row holder that adds the divider view _v_cut_line, which BaseViewHolder's constructor binds.
 */
package com.draremex.android.test.view;

import android.view.View;

import butterknife.Bind;

import com.draremex.android.test.R;

/**
 * 带分割线的ViewHolder
 */
public class BaseCutLineViewHolder extends BaseViewHolder {
    /**
     * Filled during super(view), so it is already set when the constructor returns.
     */
    @Bind(R.id._v_cut_line)
    public View _v_cut_line;

    public BaseCutLineViewHolder(View view) {
        super(view);
    }
}
