/*
 * Base activity that listens for size changes of the root AdjustLayout, hooked up in onViewReady
 * after binding has set al_root, and shifts the content up while the layout rises.
 */
package com.draremex.android.test.base.activity;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.view.AdjustLayout;

/**
 * 界面自适应大小变化基类
 *
 */
public class BaseAdjustActivity extends BaseTitleActivity implements AdjustLayout.OnSizeChangedListenner {
    @Bind(R.id.al_root)
    public AdjustLayout al_root;
    @Override
    protected void onViewReady() {
        super.onViewReady();
        al_root.setOnSizeChangedListenner(this);
    }
    @Override
    public void onSizeChange(boolean rise,int w, int h) {
        // For example, h = 1200 sets the top padding to -200 on a rise, which pulls the content up
        // by a sixth of h. Otherwise the padding goes back to zero.
        if(rise){
            al_root.setPadding(0, -h/6, 0, 0);
        }else{
            al_root.setPadding(0, 0, 0, 0);
        }
    }
}
