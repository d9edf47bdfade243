/*
 * Base for fragments that show answer options: it keeps an optional outside option listener for
 * subclasses to read, and its own onOptionClick does nothing unless overridden.
 */
package com.draremex.android.test.base.fragment;

import com.draremex.android.test.view.OptionView;

import java.util.List;

/**
 * 类描述：有选项的fragment类
 */
public abstract class BaseExamFragment extends BaseFragment implements OptionView.OnOptionClickListener {

    private OptionView.OnOptionClickListener optionClickListener;

    public void setOptionClickListener(OptionView.OnOptionClickListener optionClickListener){
        this.optionClickListener = optionClickListener;
    }

    @Override
    public void onOptionClick(List<String> options, int itemIndex){

    }

    public OptionView.OnOptionClickListener getOptionClickListener() {
        return optionClickListener;
    }
}
