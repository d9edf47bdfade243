/*
 * Backs a two-level expandable list of download groups and their DownloadInfo children, with
 * checkboxes for choosing items to delete. Selection state lives on the DownloadGroup and
 * DownloadInfo objects themselves. Clicks, selectAll, deselectAll and deleteSelected change that
 * state on a worker thread, rebuild selectedCount and selectedSize, then post a message to
 * handler. On the thread that built the adapter, the handler redraws the list or asks the
 * OnClearVideoListener to requery, and always reports the current totals through onChanged.
 * setGroups supplies the data, and checkMode picks which row layouts are inflated.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.dalmevia.android.downloader.DownloadManager;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.domain.DownloadStatus;
import cn.dalmevia.android.downloader.service.DownloadService;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.DownloadGroup;
import com.draremex.android.test.transaction.listener.OnClearVideoListener;
import com.draremex.android.test.view.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：下载详情列表适配器
 */
public class VideoDetailsAdapter extends BaseExpandableListAdapter {

    private final Context context;
    private final LayoutInflater inflater;
    /**
     * Taken from DownloadService in the constructor and used only by deleteSelected for the batch
     * removal.
     */
    private final DownloadManager downloadManager;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    /**
     * Holds copied references to the caller's group objects, so selection and status flags set
     * here are visible on those same objects.
     */
    private List<DownloadGroup> groups = new ArrayList<DownloadGroup>();
    private boolean checkMode = false;
    /**
     * selectedCount and selectedSize are the number of counted children and the sum of their
     * getSize values. Each selection method rebuilds them from zero, and onChanged receives them.
     */
    private int selectedCount;
    private long selectedSize;

    /**
     * Both must stay compile-time constants because the handler uses them as switch case labels;
     * without final the switch would not compile.
     */
    private final int refreshWhat = 100;
    private final int requeryWhat = 101;
    private OnClearVideoListener clearVideoListener;

    public VideoDetailsAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.downloadManager = DownloadService.getDownloadManager(context);
    }

    public void setClearVideoListener(OnClearVideoListener clearVideoListener) {
        this.clearVideoListener = clearVideoListener;
    }

    /**
     * Copies the entries instead of keeping the caller's list, then redraws. An empty list leaves
     * the view with no groups.
     */
    public void setGroups(List<DownloadGroup> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Does not redraw by itself; rows keep their current layout until the adapter is next
     * notified.
     */
    public void setCheckMode(boolean checkMode) {
        this.checkMode = checkMode;
    }

    /**
     * Built with the no-argument Handler constructor, so messages are delivered on the looper of
     * the thread that constructs the adapter. The worker threads below reach the UI only through
     * it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case refreshWhat:
                    // 刷新ui
                    notifyDataSetChanged();
                    break;
                case requeryWhat:
                    // 列表进行了真正的删除，重新查询
                    if (clearVideoListener != null) {
                        clearVideoListener.onRequery();
                    }
                    break;
            }
            // Runs for every message, including what 0 from updateGroupState, which matches
            // neither case. The listener therefore gets fresh totals after each change.
            if (clearVideoListener != null) {
                clearVideoListener.onChanged(selectedCount, selectedSize);
            }
        }
    };

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // groupPosition must be in range. A group whose child list is empty reports zero children.
        return groups.get(groupPosition).getDatas().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getDatas().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Groups use parentId and children use the DownloadInfo id. hasStableIds returns false, so
        // the list does not rely on these ids across data changes.
        return groups.get(groupPosition).getParentId();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getDatas().get(childPosition).getId();
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view;

        final DownloadGroup group = groups.get(groupPosition);
        // When checkMode is true, the title-only group layout is inflated. When false, the
        // checkbox layout is inflated and wired for selection.
        if (checkMode) {
            // 非checkBox模式
            view = inflater.inflate(R.layout.item_download_video_group, null);
            final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(group.getParentName());
        } else {
            view = inflater.inflate(R.layout.item_download_video_group_check, null);
            final CheckBox cbTitle = (CheckBox) view.findViewById(R.id.cb_select);
            final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            if (groups.get(groupPosition).isSelected()) {
                cbTitle.setChecked(true);
            } else {
                cbTitle.setChecked(false);
            }
            cbTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A click first pushes the new state to every child, then flips the group
                    // flag. Example: an unselected group with three children ends with all three
                    // children and the group selected, and updateGroupState then counts three.
                    if (groups.get(groupPosition).isSelected()) {
                        setGroupSelected(groupPosition, false);
                    } else {
                        setGroupSelected(groupPosition, true);
                    }
                    groups.get(groupPosition).setSelected(!groups.get(groupPosition).isSelected());
                    // Deselecting a group also clears all its children, so updateGroupState finds
                    // zero ticked and leaves the group unselected.
                    updateGroupState(groupPosition);
                    // The checkboxes redraw at once, while the new totals arrive later through the
                    // handler.
                    notifyDataSetChanged();
                }
            });
            tvTitle.setText(group.getParentName());
        }
        return view;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View view;

        DownloadInfo item = groups.get(groupPosition).getDatas().get(childPosition);
        if (checkMode) {
            // As with groups, checkMode true gives the plain child layout and false gives the
            // checkbox layout.
            view = inflater.inflate(R.layout.item_download_video_child, null);
            final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            tvTitle.setText(item.getName());
        } else {
            view = inflater.inflate(R.layout.item_download_video_child_check, null);
            final TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            final CheckBox cbtitle = (CheckBox) view.findViewById(R.id.cb_select);
            if (groups.get(groupPosition).getDatas().get(childPosition).isSelected()) {
                cbtitle.setChecked(true);
            } else {
                cbtitle.setChecked(false);
            }
            cbtitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A child click marks its group selected before toggling the child, because
                    // updateGroupState counts only children of selected groups. If no child of
                    // that group is still ticked, updateGroupState clears the group flag again.
                    // Example: unticking a group's only ticked child returns the group to
                    // unselected.
                    groups.get(groupPosition).setSelected(true);
                    groups.get(groupPosition).getDatas().get(childPosition).setSelected(!groups.get(groupPosition).getDatas().get(childPosition).isSelected());
                    updateGroupState(groupPosition);
                    notifyDataSetChanged();
                }
            });

            tvTitle.setText(item.getName());
        }
        return view;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * 找到组下面选中了几个
     */
    private void updateGroupState(final int groupPosition) {
        // The totals are zeroed on the calling thread before the worker rebuilds them from
        // scratch.
        selectedCount = 0;
        selectedSize = 0;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // Walks every group, not only groupPosition, so the totals cover the whole list.
                // Example: a selected group with ticked children of size 200 and 500, plus an
                // unselected group with one ticked child, gives count 2 and size 700.
                for (int g = 0; g < groups.size(); g++) {
                    int groupCount = 0;
                    // 判断组
                    if (groups.get(g).isSelected()) {
                        // 判断孩子
                        for (int i = 0; i < groups.get(g).getDatas().size(); i++) {
                            if (groups.get(g).getDatas().get(i).isSelected()) {
                                groupCount++;
                                selectedCount++;
                                selectedSize = selectedSize + groups.get(g).getDatas().get(i).getSize();
                            }
                        }
                    }
                    // Only the clicked group is cleared when it has nothing ticked; other selected
                    // groups with no ticked children keep their flag.
                    if (g == groupPosition && groupCount == 0) {
                        // 组设置为不选中
                        groups.get(g).setSelected(false);
                    }
                }
                //更新ui
                handler.obtainMessage().sendToTarget();
            }
        }.start();
    }

    /**
     * Sets every child of one group to the given state. It changes neither the group flag nor the
     * totals.
     */
    private void setGroupSelected(int groupPosition, boolean selected) {
        for (int ii = 0; ii < groups.get(groupPosition).getDatas().size(); ii++) {
            groups.get(groupPosition).getDatas().get(ii).setSelected(selected);
        }
    }

    public void selectAll() {
        selectedCount = 0;
        selectedSize = 0;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // 更新数据
                for (int i = 0; i < groups.size(); i++) {
                    // Every group and every child is marked, so the count equals the total number
                    // of children and the size equals the sum of all their getSize values.
                    groups.get(i).setSelected(true);
                    for (int j = 0; j < groups.get(i).getDatas().size(); j++) {
                        selectedCount++;
                        selectedSize = selectedSize + groups.get(i).getDatas().get(j).getSize();
                        groups.get(i).getDatas().get(j).setSelected(true);
                    }
                }
                handler.obtainMessage(refreshWhat).sendToTarget();
            }
        }.start();
    }

    public void deleteSelected() {
        selectedCount = 0;
        selectedSize = 0;
        new Thread() {
            @Override
            public void run() {
                super.run();
                final List<DownloadInfo> deleteList = new ArrayList<DownloadInfo>();
                // 更新数据
                for (int i = 0; i < groups.size(); i++) {
                    // Only ticked children inside selected groups are marked DELETE and collected.
                    // A ticked child of an unselected group is left alone.
                    if (groups.get(i).isSelected()) {
                        for (int j = 0; j < groups.get(i).getDatas().size(); j++) {
                            if (groups.get(i).getDatas().get(j).isSelected()) {
                                // 删除
                                groups.get(i).getDatas().get(j).setStatus(DownloadStatus.DELETE);
                                deleteList.add(groups.get(i).getDatas().get(j));
                            }
                        }
                    }
                }
                // 批量删除
                if (deleteList.size() > 0) {
                    // The whole batch goes to the download manager in one call. Requery then
                    // reloads the list, since the removed items are still in groups. The totals
                    // stay at zero, so onChanged reports 0 and 0.
                    downloadManager.removeAll(deleteList);
                    handler.obtainMessage(requeryWhat).sendToTarget();
                } else {
                    handler.obtainMessage(refreshWhat).sendToTarget();
                }
            }
        }.start();

    }

    /**
     * Totals become zero without a scan. Only groups whose flag is set are visited, so children of
     * unselected groups keep their own flags.
     */
    public void deselectAll() {
        selectedCount = 0;
        selectedSize = 0;
        new Thread() {
            @Override
            public void run() {
                super.run();
                // 更新数据
                for (int i = 0; i < groups.size(); i++) {
                    if (groups.get(i).isSelected()) {
                        groups.get(i).setSelected(false);
                        for (int j = 0; j < groups.get(i).getDatas().size(); j++) {
                            if (groups.get(i).getDatas().get(j).isSelected()) {
                                groups.get(i).getDatas().get(j).setSelected(false);
                            }
                        }
                    }
                }
                handler.obtainMessage(refreshWhat).sendToTarget();
            }
        }.start();
    }


    /**
     * Binds its title field in the constructor through ButterKnife.bind.
     */
    static class ViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    static class CheckViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.cb_select)
        CheckBox cbTitle;

        CheckViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Passes its view to the BaseViewHolder constructor.
     */
    static class CheckGroupHolder extends BaseViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;
        @Bind(R.id.cb_select)
        CheckBox cbTitle;

        CheckGroupHolder(View view) {
            super(view);
        }
    }

    static class GroupHolder extends BaseViewHolder {
        @Bind(R.id.tv_title)
        TextView tvTitle;

        GroupHolder(View view) {
            super(view);
        }
    }

}
