/*
 * Shows a PDF on its own screen: onCreate sets the layout, wires the back image to finish the
 * activity, and adds a PdfViewerFragment into the container with id fl.
 */
package com.draremex.android.test.ui.common;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseActivity;

import org.vudroid.core.PdfViewerFragment;

/**
 * <p/>
 * Description 使用vudroid展示PDF文档
 */
public class PDFViewActivity extends BaseActivity {
    /**
     * 后退上一页按钮
     */
    ImageView backButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdfview);

        // 初始化后退上一页按钮
        backButton = (ImageView) findViewById(R.id.back);
        // Tapping back only finishes this activity, returning to whatever screen started it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PDFViewActivity.this.finish();
            }
        });

        // 添加PDF加载Fragment
        PdfViewerFragment frg = new PdfViewerFragment();
        // commit schedules the add, so the fragment attaches after onCreate returns rather than
        // immediately.
        getSupportFragmentManager().beginTransaction().add(R.id.fl, frg).commit();
    }
}
