/*
 * Category-switching fragment whose initListeners only defers to the parent's.
 */
package com.draremex.android.test.base.fragment;

public abstract class BaseQueryStudyPlanFragment extends BaseSelectCategoryFragment {

    @Override
    protected void initListeners(){
        super.initListeners();
    }
}
