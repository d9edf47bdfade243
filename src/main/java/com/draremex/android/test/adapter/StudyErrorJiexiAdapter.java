/*
 * Fills the rows of a wrong-answer review list. Each position pairs a DoRecord from the base list
 * with the Subject at the same index in subjects. getView reuses or inflates the row, then fills
 * in the number, title, read-only options, text analysis, the user's answer and the right answer.
 * It attaches click handlers that open a similar-question screen or ask the report activity to
 * play a video at the box's on-screen height. currentSubject is shared state and is overwritten by
 * every getView call.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.ui.tii.activity.StudyReportActivity;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

public class StudyErrorJiexiAdapter extends BaseListAdapter2<DoRecord> {

    /**
     * Mode 2 hides the similar-question button and shows the remove area. Any other value leaves
     * both as the layout has them. The mode is fixed at construction, so recycled rows stay
     * consistent.
     */
    private int mode;

    private Context context;

    /**
     * Indexed by list position in parallel with the adapter's records. It must hold at least
     * getCount entries, or subjects.get(position) throws.
     */
    private List<Subject> subjects;

    /**
     * Receives every playVideo request from the row click handlers.
     */
    private StudyReportActivity reportActivity;

    /**
     * Valid only during the current getView call. The click handlers read subjects.get(position)
     * instead, because this field will have moved on by the time a click arrives.
     */
    private Subject currentSubject;

    public StudyErrorJiexiAdapter(Context context, int mode, List<Subject> subjects, final StudyReportActivity reportActivity) {
        super(context);
        this.mode = mode;
        this.context = context;
        this.subjects = subjects;
        this.reportActivity = reportActivity;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The record may be null. In that case the user answer stays empty below.
        final DoRecord doRecord = getItemAt(position);
        LogUtils.debug("doRecord" + doRecord);
        currentSubject = subjects.get(position);

        ViewHolder holder;
        // A recycled row already carries its holder as the view tag, so the lookup and binding
        // happen only when a row is first inflated.
        if (null != convertView) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_examjiexi, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        setOptionStyle(holder.item_jiexi_optionview, currentSubject);

        // The labels and the tab selection are reset on every bind, so a recycled row always
        // starts on the video tab.
        holder.subjectTvxhxSpjx.setText("本题视频解析");
        holder.subjectTvxhxZsdjx.setText("本题知识点解析");
        selectVideoAnalysis(holder);

        switch (mode) {
            case 2:
                holder.item_jiexi_dosimilar.setVisibility(View.GONE);
                holder.item_jiexi_remove.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Position 0 shows as "1、".
        holder.item_jiexi_number.setText((position + 1) + "、");
        holder.item_jiexi_title.setText(currentSubject.getTitle());
        // The options are shown without click handling, since this screen only reviews answers.
        holder.item_jiexi_optionview.setData(context, getOptions(currentSubject));
        holder.item_jiexi_optionview.setIsClickable(false);
        holder.item_jiexi_wzjx.setText(currentSubject.getAnalyse());
        holder.item_jiexi_rigntanswer.setText(currentSubject.getAnswer());
        String userAnswer = "";
        if (null != doRecord) {
            userAnswer = doRecord.getUserchoose();
            holder.item_jiexi_useranswer.setText(userAnswer);
        }

        // getAnswer must not be null here, because toString is called on it.
        holder.item_jiexi_optionview.setRightanswer(currentSubject.getAnswer().toString());

        // Receives "" when there is no record, so no user choice is marked.
        holder.item_jiexi_optionview.showanswerUI(userAnswer);

        // Listeners are attached again on every bind so that they capture this call's position
        // rather than a recycled row's old one.
        holder.item_jiexi_dosimilar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExamDetailActivity.class);
                intent.putExtra("isDoSimilar", true);
                intent.putExtra("title", "同类题再做");
                intent.putExtra("knowledgePointId", subjects.get(position).getKonwledgePointid());
                context.startActivity(intent);
            }
        });

        // last argument of playVideo: 1 = video analysis tab, 2 = knowledge point analysis tab
        holder._fl_video_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLocationOnScreen fills the array with x then y. Only the y value (index 1) is
                // passed to playVideo.
                int[] positions = new int[2];
                v.getLocationOnScreen(positions);
                int up = positions[0];
                int down = positions[1];
                reportActivity.playVideo(down, v, position, 1);

            }
        });

        holder.subjectTvxhxSpjx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The tab highlight changes before playback is requested, and the box's position
                // is read from the holder rather than from the clicked label.
                selectVideoAnalysis(holder);

                int[] positions = new int[2];
                holder._fl_video_box.getLocationOnScreen(positions);
                int down = positions[1];

                reportActivity.playVideo(down, holder._fl_video_box, position, 1);
            }
        });

        holder.subjectTvxhxZsdjx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectKnowledgeAnalysis(holder);
                int[] positions = new int[2];
                holder._fl_video_box.getLocationOnScreen(positions);
                int down = positions[1];

                reportActivity.playVideo(down, holder._fl_video_box, position, 2);
            }
        });

        return convertView;
    }

    /**
     * Selecting one analysis tab always deselects the other, so exactly one is marked.
     */
    public void selectVideoAnalysis(ViewHolder holder) {
        holder.subjectTvxhxSpjx.setchoosed(true);
        holder.subjectTvxhxZsdjx.setchoosed(false);
    }

    public void selectKnowledgeAnalysis(ViewHolder holder) {
        holder.subjectTvxhxSpjx.setchoosed(false);
        holder.subjectTvxhxZsdjx.setchoosed(true);
    }

    /**
     * Collects options A to D in that order and skips any that are null or empty. For example, A
     * and B set, C "" and D null give a two-item list.
     */
    private List<String> getOptions(Subject subject) {
        List<String> options = new ArrayList<>();

        if (null != subject.getOptionA() && "" != subject.getOptionA() && !subject.getOptionA().equals("")) {
            options.add(subject.getOptionA());
        }
        if (null != subject.getOptionB() && "" != subject.getOptionB() && !subject.getOptionB().equals("")) {
            options.add(subject.getOptionB());
        }
        if (null != subject.getOptionC() && "" != subject.getOptionC() && !subject.getOptionC().equals("")) {
            options.add(subject.getOptionC());
        }
        if (null != subject.getOptionD() && "" != subject.getOptionD() && !subject.getOptionD().equals("")) {
            options.add(subject.getOptionD());
        }

        return options;
    }

    /**
     * Types 0 and 2 map to style 1 and type 1 maps to style 2. Any other type leaves the view's
     * current style unchanged.
     */
    private void setOptionStyle(OptionView optionView, Subject subject) {
        switch (subject.getType()) {
            case 0:
                optionView.setStyle(1);
                break;
            case 1:
                optionView.setStyle(2);
                break;
            case 2:
                optionView.setStyle(1);
                break;
        }
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.item_jiexi_number)
        TextView item_jiexi_number;
        @Bind(R.id.item_jiexi_title)
        TextView item_jiexi_title;
        @Bind(R.id.item_jiexi_optionview)
        OptionView item_jiexi_optionview;
        @Bind(R.id.item_jiexi_wzjx)
        TextView item_jiexi_wzjx;
        @Bind(R.id.item_jiexi_useranswer)
        TextView item_jiexi_useranswer;
        @Bind(R.id.item_jiexi_rigntanswer)
        TextView item_jiexi_rigntanswer;
        @Bind(R.id.item_jiexi_remove)
        LinearLayout item_jiexi_remove;
        @Bind(R.id.item_jiexi_dosimilar)
        Button item_jiexi_dosimilar;
        @Bind(R.id._fl_video_box)
        FrameLayout _fl_video_box;
        @Bind(R.id.subject_tvxhx_spjx)
        Textview_xhx subjectTvxhxSpjx;
        @Bind(R.id.view_spjx1)
        View viewSpjx1;
        @Bind(R.id.subject_tvxhx_zsdjx)
        Textview_xhx subjectTvxhxZsdjx;


        public ViewHolder(View view) {
            super(view);
        }
    }
}
