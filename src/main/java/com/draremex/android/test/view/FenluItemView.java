/*
 * A vertical LinearLayout row that inflates fenlu_item and binds three text fields and a close
 * icon. setAnswer fills the three texts and getAnswer joins them into one string. The close icon
 * hides the whole row unless setClick(false) has been called.
 */
package com.draremex.android.test.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.android.test.R;

public class FenluItemView extends LinearLayout {

    @Bind(R.id.iv_close)
    ImageView ivClose;
    @Bind(R.id.tv_jiedai)
    TextView tvJiedai;
    @Bind(R.id.tv_fenlu)
    TextView tvFenlu;
    @Bind(R.id.tv_num)
    TextView tvNum;
    @Bind(R.id.ll_add_layout)
    LinearLayout llAddLayout;
    /**
     * Gate for the close icon; defaults to true, so rows are closable unless setClick(false) is
     * called.
     */
    private boolean isClick=true;

    public FenluItemView(Context context) {
        super(context);
        init();
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflated with no parent and bound before addView, so the bound fields resolve against
        // root; every other method needs this binding.
        View root = inflate(getContext(), R.layout.fenlu_item, null);
        ButterKnife.bind(this,root);
        addView(root);
    }


    private void initData() {

    }

    /**
     * Hides with GONE, so the row also gives up its layout space.
     */
    @OnClick(R.id.iv_close)
    protected void setHide() {
        if (isClick) {
            setVisibility(GONE);
        }

    }

    /**
     * Example: setAnswer("A", "B", "3") makes getAnswer return "A|B|3@". The separators are not
     * escaped, so text containing | or @ changes how the string splits.
     */
    public String getAnswer() {


        return tvJiedai.getText().toString()
                + "|" +
                tvFenlu.getText().toString()
                + "|" +
                tvNum.getText().toString()
                + "@";
    }

    /**
     * Only the true case changes anything; passing false leaves the current colours and drawables
     * as they are.
     */
    public void setNightMode(boolean isNightMode){
        if(isNightMode){
            tvJiedai.setTextColor(getResources().getColor(R.color.color_888888));
            tvNum.setTextColor(getResources().getColor(R.color.color_888888));
            tvFenlu.setTextColor(getResources().getColor(R.color.color_888888));
            ivClose.setImageResource(R.drawable.option_error_y);
            llAddLayout.setBackgroundResource(R.drawable.et_bk_night);
        }
    }

    public void setAnswer(String jiedai, String fenlu, String num) {
        tvJiedai.setText(jiedai);
        tvNum.setText(num);
        tvFenlu.setText(fenlu);

    }

    public void setClick(boolean isClick) {
        this.isClick = isClick;
    }
}
