/*
 * Fills rows of purchased live courses, where each HavedLiveCourse points to a LiveCourse. getView
 * shows the course's name, content and teachers. When the shared AppState.liveSubjects list holds
 * a subject for the same course objectId, the row also gets a status label and an animated
 * indicator, chosen by LiveSubjectStatus.getLiveStatus. The list is read each time a row is drawn,
 * so statuses appear only once it has been set.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LiveSubjectStatus;
import com.draremex.android.test.domain.HavedLiveCourse;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.animal.AVLoadingIndicatorView;

public class LiveBuyedAdapter extends BaseListAdapter2<HavedLiveCourse> {

    private Context context;

    public LiveBuyedAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HavedLiveCourse course = getItemAt(position);
        LiveCourse livecourseid = course.getLivecourseid();

        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_live_buyed, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Both status views start hidden, so a recycled row drops its earlier item's status.
        // Without a subject list, or without a matching subject, they stay hidden.
        viewHolder.indicator.setVisibility(View.GONE);
        viewHolder.liveStatus.setVisibility(View.GONE);
        if (AppState.liveSubjects != null) {
            // Only the first subject for this course counts, because the loop breaks after the
            // first match.
            for (LiveSubject subject : AppState.liveSubjects) {
                if (subject.getLiveCourse().getObjectId().equals(livecourseid.getObjectId())) {
                    viewHolder.liveStatus.setVisibility(View.VISIBLE);
                    int liveStatus = LiveSubjectStatus.getLiveStatus(subject);
                    // Statuses below 2 and exactly 2 get two different labels, and only 2 shows
                    // the indicator. Any higher status hides the label again.
                    if (liveStatus < 2) {
                        viewHolder.liveStatus.setText("\u4eca\u65e5\u76f4\u64ad");
                    } else if (liveStatus == 2) {
                        viewHolder.liveStatus.setText("\u6b63\u5728\u76f4\u64ad");
                        viewHolder.indicator.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.liveStatus.setVisibility(View.GONE);
                    }
                    break;
                }
            }
        }
        // 课程标题
        viewHolder.title.setText(livecourseid.getName());
        // 课程内容
        viewHolder.content.setText(livecourseid.getContent());
        // 教师名称
        viewHolder.teacthers.setText("\u8bb2\u5e08:" + livecourseid.getTeachers());
        return convertView;
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.title)
        TextView title;
        @Bind(R.id.content)
        TextView content;
        @Bind(R.id.teacthers)
        TextView teacthers;
        @Bind(R.id.date)
        TextView date;
        @Bind(R.id.time)
        TextView time;
        @Bind(R.id.live_status)
        TextView liveStatus;
        @Bind(R.id.indicator)
        AVLoadingIndicatorView indicator;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
