/*
 * Feeds a two-level expandable list in which each group is a chapter and its children are the
 * entries returned by the chapter's getPaper(). setChapters replaces the adapter's own copy of the
 * list and refreshes the view, and every count, item and view lookup indexes into that copy by
 * position. Group and child rows each carry a button that opens ExamDetailActivity with isThlx
 * set, and isjie tells whether a chapter or one of its entries was chosen.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.JieForTihai;
import com.draremex.android.test.domain.ZhangForTihai;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ThlxAdapter extends BaseExpandableListAdapter {
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter; callers change it only through setChapters.
     */
    private List<ZhangForTihai> chapters = new ArrayList<ZhangForTihai>();

    public ThlxAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Clears and refills rather than keeping the caller's list, so later changes to that list do
     * not reach the adapter until setChapters is called again.
     */
    public void setChapters(List<ZhangForTihai> chapters) {
        this.chapters.clear();
        this.chapters.addAll(chapters);
        notifyDataSetChanged();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupCount() {
        return chapters.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return chapters.get(groupPosition).getPaper().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return chapters.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return chapters.get(groupPosition).getPaper().get(childPosition);
    }

    /**
     * Ids are plain positions, so they are not stable across data changes, and hasStableIds
     * reports false.
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        if (convertView != null) {
            holder = (GroupHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.group_item_thlx, null);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        }

        holder.name.setText(chapters.get(groupPosition).getName());

        // Visibility is reset before each decision because rows are recycled. The top view ends up
        // hidden for the first group only; with five groups, groups 1 to 4 show it.
        holder.top.setVisibility(View.VISIBLE);
        if (groupPosition == 0)
            holder.top.setVisibility(View.GONE);
        else if (groupPosition == chapters.size() - 1)
            holder.top.setVisibility(View.VISIBLE);

        // The bottom line and the open icon both follow isshow(), and each is reset first so a
        // recycled row does not keep another chapter's state.
        holder.v_bottom.setVisibility(View.INVISIBLE);
        if (chapters.get(groupPosition).isshow()) {
            holder.v_bottom.setVisibility(View.VISIBLE);
        }
        final ZhangForTihai chapter = chapters.get(groupPosition);
        holder.ibAdd.setImageResource(R.drawable.ib_thlx_group);
        if (chapters.get(groupPosition).isshow()) {
            holder.ibAdd.setImageResource(R.drawable.ib_thlx_group_open);
        }
        // getCourseid() is a string; a value that is not a decimal integer makes parseInt throw
        // NumberFormatException while the row is being bound.
        final int courseId = Integer.parseInt(chapters.get(groupPosition).getCourseid());
        holder.ivToDoTest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launches at chapter level: isjie is false, and the intent carries the chapter's
                // index, name and course id.
                Intent intent = new Intent(context, ExamDetailActivity.class);
                intent.putExtra("meiritime", chapter.getIndex());
                intent.putExtra("title", chapter.getName());
                intent.putExtra("isjie", false);
                intent.putExtra("isThlx", true);
                intent.putExtra("courseId", courseId);
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder;

        if (convertView != null) {
            holder = (ChildHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.child_item_thlx, null);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        }
        // 取出父项、子项
        final int courseId = Integer.parseInt(chapters.get(groupPosition).getCourseid());

        final JieForTihai jie = chapters.get(groupPosition).getPaper().get(childPosition);
        holder.name.setText(chapters.get(groupPosition).getPaper().get(childPosition).getName());

        //除最后一项外，每项底部显示分隔
        holder.v_bottom.setVisibility(View.VISIBLE);
        // For a chapter with three entries, childPosition 2 hides the divider, while positions 0
        // and 1 show it.
        if (childPosition == chapters.get(groupPosition).getPaper().size() - 1) {
            holder.v_bottom.setVisibility(View.INVISIBLE);
        }
        holder.ivToDoTest.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Same launch as the group row but with isjie true and the entry's own index and
                // name, while courseId still comes from the parent chapter.
                Intent intent = new Intent(context, ExamDetailActivity.class);
                intent.putExtra("meiritime", jie.getIndex());
                intent.putExtra("title", jie.getName());
                intent.putExtra("isjie", true);
                intent.putExtra("courseId", courseId);
                intent.putExtra("isThlx", true);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Binds itself to the group row through ButterKnife, which fills these fields through
     * ThlxAdapter$GroupHolder$$ViewBinder; its to-do button id differs from the child row's.
     */
    static class GroupHolder {
        @Bind(R.id.ib_add) ImageView ibAdd;
        @Bind(R.id.iv_group_to_do_test) ImageView ivToDoTest;
        @Bind(R.id.name) TextView name;
        @Bind(R.id.v_bottom) View v_bottom;
        @Bind(R.id.top) View top;

        GroupHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Child-row counterpart that shares the ib_add, name and v_bottom ids and has no top view.
     */
    static class ChildHolder {
        @Bind(R.id.ib_add) ImageView ibAdd;
        @Bind(R.id.iv_child_to_do_test) ImageView ivToDoTest;
        @Bind(R.id.name) TextView name;
        @Bind(R.id.v_bottom) View v_bottom;

        ChildHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
