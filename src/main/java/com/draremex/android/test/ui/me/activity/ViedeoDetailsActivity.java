/*
 * Shows the completed downloads of one category, taken from the selectCategory extra, grouped by
 * chapter in an expandable list with every group expanded. The right button toggles edit mode,
 * which shows the select-all and delete bar and takes the adapter out of its view mode. The
 * adapter reports selection changes through onChanged and asks for a reload through onRequery
 * after deleting. Each reload re-reads the database and posts DownLoadEvent.BACK.
 */
package com.draremex.android.test.ui.me.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.utils.StringUtils;

import com.draremex.android.test.R;
import com.draremex.android.test.adapter.VideoDetailsAdapter;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.DownloadGroup;
import com.draremex.android.test.transaction.event.DownLoadEvent;
import com.draremex.android.test.transaction.listener.OnClearVideoListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 已下载视频详情：按章节分组，编辑模式下可全选、删除
 */
public class ViedeoDetailsActivity extends BaseTitleActivity implements OnClearVideoListener, View.OnClickListener {

    /**
     * Indexed by the category number, so the selectCategory extra must be the string "0", "1" or
     * "2". Anything else fails in parseInt or in the array lookup.
     */
    private static final String[] CATEGORY_NAMES = {"会计基础", "会计电算化", "财经法规"};

    private ExpandableListView lv;
    private View llEdit;
    private TextView tvSelectAll;
    private TextView tvDelete;
    private VideoDetailsAdapter adapter;
    private int category;
    private boolean editMode;
    private boolean allSelected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
    }

    @Override
    protected void initViews() {
        super.initViews();
        category = Integer.parseInt(getIntent().getStringExtra("selectCategory"));
        tb.setTitle(CATEGORY_NAMES[category]);
        tb.setRightButtonTextForS("编辑");
        tb.showRightButton();
        lv = (ExpandableListView) findViewById(R.id.elv);
        lv.setEmptyView(findViewById(R.id.tv_empty));
        llEdit = findViewById(R.id.ll_edit);
        tvSelectAll = (TextView) findViewById(R.id.tv_select_all);
        tvDelete = (TextView) findViewById(R.id.tv_delete);
        tvSelectAll.setOnClickListener(this);
        tvDelete.setOnClickListener(this);
        adapter = new VideoDetailsAdapter(getActivityContext());
        adapter.setClearVideoListener(this);
        // The adapter starts in view mode, matching editMode false; onRightButtonClick keeps the
        // two as inverses.
        adapter.setCheckMode(true);
        lv.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        loadGroups();
    }

    @Override
    public void onRightButtonClick() {
        editMode = !editMode;
        tb.setRightButtonTextForS(editMode ? "取消" : "编辑");
        llEdit.setVisibility(editMode ? View.VISIBLE : View.GONE);
        // Leaving edit mode clears every selection and the select-all flag, so the next edit
        // starts with nothing selected.
        if (!editMode) {
            allSelected = false;
            adapter.deselectAll();
        }
        // checkMode 为查看模式：不显示勾选框
        adapter.setCheckMode(!editMode);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_select_all) {
            // allSelected is a local toggle, not derived from the adapter. Selecting rows one by
            // one does not change it, so the label in onChanged follows only this button.
            allSelected = !allSelected;
            if (allSelected) {
                adapter.selectAll();
            } else {
                adapter.deselectAll();
            }
        } else if (v.getId() == R.id.tv_delete) {
            adapter.deleteSelected();
        }
    }

    @Override
    public void onChanged(int selectCount, long selectSize) {
        tvSelectAll.setText(allSelected ? "取消全选" : "全选");
        if (selectCount > 0) {
            // For example, 3 selected videos produce 删除(3) followed by selectSize formatted by
            // StringUtils.formatFileSize1; with none selected, the text is just 删除.
            tvDelete.setText("删除(" + selectCount + ") " + StringUtils.formatFileSize1(selectSize));
        } else {
            tvDelete.setText("删除");
        }
    }

    /* 删除后重新查询本分类已完成的下载 */
    @Override
    public void onRequery() {
        loadGroups();
        EventBus.getDefault().post(DownLoadEvent.BACK);
    }

    private void loadGroups() {
        // 只列出有已完成视频的章节
        List<DownloadGroup> groups = new ArrayList<>();
        for (DownloadGroup group : DBController.getInstance(getActivityContext()).queryDownDownloadComplete(category)) {
            if (group.getDatas().size() > 0) {
                groups.add(group);
            }
        }
        adapter.setGroups(groups);
        // Groups are expanded after setGroups, using the adapter's count, so every chapter opens
        // fully after each load and reload.
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            lv.expandGroup(i);
        }
    }
}
