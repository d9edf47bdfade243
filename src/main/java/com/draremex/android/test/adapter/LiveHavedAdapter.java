/*
 * Fills list rows from HavedLiveCourse items, each wrapping a LiveCourse, with its name, teachers,
 * a dotted date range and a status badge chosen by the item's type. While a row is drawn, an item
 * whose query flag is false is handed to the adapter's LiveCourseTask. The adapter registers
 * itself as that task's listener, so onNotify calls notifyDataSetChanged and getView rebinds the
 * visible rows from their models.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.transaction.task.LiveCourseTask;
import com.draremex.android.test.transaction.task.QueueTaskAbstract;
import com.draremex.android.test.view.BaseViewHolder;

public class LiveHavedAdapter
        extends BaseListAdapter2<HavedLiveCourse>
        implements QueueTaskAbstract.OnNotifyKnowPointListener {

    /**
     * A single task is shared by all rows. It receives each not-yet-queried item from getView and
     * reports back through this adapter's onNotify.
     */
    private LiveCourseTask liveCourseTask;
    private Context context;

    public LiveHavedAdapter(Context context) {
        super(context);
        liveCourseTask = new LiveCourseTask();
        // The listener is set before any getView call, so even the first rows added to the task
        // can already reach onNotify.
        liveCourseTask.setOnNotifyKnowPointListener(this);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row already carries its holder in its tag. A new row is inflated from
        // item_live_haved and tagged with a fresh holder, so the lookup of views by id happens
        // once per row view.
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_live_haved, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        HavedLiveCourse model = getItemAt(position);
        LiveCourse liveCourse = model.getLivecourseid();
        holder.liveHavedTitle.setText(liveCourse.getName());
        holder.liveHavedTeacher.setText("教师:" + liveCourse.getTeachers());
        // Dashes in both values become dots, and the two values are then joined by a dash. For
        // example, start "x-y" and end "u-v" give "x.y-u.v".
        String start = liveCourse.getCourse_start().replaceAll("-", ".");
        String end = liveCourse.getCourse_end().replaceAll("-", ".");
        holder.liveHavedDate.setText(start + "-" + end);

        // Rows are recycled, so each case sets visibility explicitly. Types -2 and -1 hide the
        // badge, and 0, 1 and 2 each set their own drawable and show it. Any other type leaves the
        // badge as the previous use of this row view left it.
        switch (model.getType()) {
            case -2:
                holder.liveHavedStatus.setVisibility(View.GONE);
                break;
            case -1:
                holder.liveHavedStatus.setVisibility(View.GONE);
                break;
            case 0: //正在授课
                holder.liveHavedStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.zzsk));
                holder.liveHavedStatus.setVisibility(View.VISIBLE);
                break;
            case 1: //今日直播
                holder.liveHavedStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.jrzb));
                holder.liveHavedStatus.setVisibility(View.VISIBLE);
                break;
            case 2:
                holder.liveHavedStatus.setImageDrawable(context.getResources().getDrawable(R.drawable.mrzb));
                holder.liveHavedStatus.setVisibility(View.VISIBLE);
                break;
        }
        // getView runs again after every notification and on scrolling, so an item whose flag is
        // still false is added again on each draw.
        if (!model.isQuery()) {  //未查询就将它添加到任务
            liveCourseTask.addTask(model);
        }
        return convertView;
    }

    @Override
    public void onNotify() {
        notifyDataSetChanged();
    }

    /**
     * These fields are package-visible so that the ViewBinder in this package can assign and clear
     * them.
     */
    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.live_haved_title)
        TextView liveHavedTitle;
        @Bind(R.id.live_haved_status)
        ImageView liveHavedStatus;
        @Bind(R.id.live_haved_teacher)
        TextView liveHavedTeacher;
        @Bind(R.id.live_haved_date)
        TextView liveHavedDate;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
