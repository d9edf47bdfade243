/*
 * Fills a study-report list with one row per Subject: its number, title, options, written
 * analysis, correct answer and the user's recorded choice. Each row routes video requests to the
 * owning NewStudyReportActivity. getView reuses rows through a ViewHolder kept as the view tag and
 * rebinds all content and listeners on every call. It reads the DoRecord at the same index as the
 * subject. enterFullScreen and exitFullScreen resize containerLayout and pass the new size to
 * videoFragment, so both fields must be set before either is called.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.LogUtils;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.ui.common.fragment.VideoPlayerFragment;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivity;
import com.draremex.android.test.ui.tii.activity.NewStudyReportActivity;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习报告 --> 试题解析列表
 */
public class NewStudyJiexiAdapter extends BaseListAdapter2<Subject> {

    /**
     * Indexed in step with the subject list; a null entry means no recorded answer for that
     * subject.
     */
    List<DoRecord> doRecords;
    VideoPlayerFragment videoFragment;
    private Context context;
    private FrameLayout containerLayout;
    NewStudyReportActivity reportActivity;

    /**
     * The context is used for inflation, option rendering and starting activities, and
     * reportActivity receives every play request.
     */
    public NewStudyJiexiAdapter(Context context, List<DoRecord> doRecords, NewStudyReportActivity reportActivity) {
        super(context);
        this.doRecords = doRecords;
        this.context = context;
        this.reportActivity = reportActivity;
    }

    /**
     * Only delegates to the base class, so the row count is the number of subjects, not of
     * records.
     */
    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        final Subject o = getItemAt(position);

        // A recycled row already carries its holder as its tag; only a new row is inflated and
        // tagged.
        if (null != convertView) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_examjiexi, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        // Every row is fully rebound and its tab reset to video, so a recycled row keeps nothing
        // from the subject it showed before.
        setOptionStyle(viewHolder.item_jiexi_optionview, o);
        viewHolder.subjectTvxhxSpjx.setText("本题视频解析");
        viewHolder.subjectTvxhxZsdjx.setText("本题知识点解析");
        selectVideoTab(viewHolder);
        // Numbers are 1-based: position 0 shows "1、".
        viewHolder.item_jiexi_number.setText(position + 1 + "、");
        viewHolder.item_jiexi_title.setText(o.getTitle());
        viewHolder.item_jiexi_optionview.setData(context, collectOptions(o));
        viewHolder.item_jiexi_optionview.setIsClickable(false);
        viewHolder.item_jiexi_wzjx.setText(o.getAnalyse());
        viewHolder.item_jiexi_rigntanswer.setText(o.getAnswer());

        String reportedAnwser;
        // doRecords.get throws if the list is shorter than position + 1, so it must cover every
        // subject.
        if (null != doRecords.get(position)) {
            reportedAnwser = doRecords.get(position).getUserchoose();
            viewHolder.item_jiexi_useranswer.setText(reportedAnwser);
            viewHolder.subject_useranswer_title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.item_jiexi_useranswer.setText("");
            viewHolder.subject_useranswer_title.setVisibility(View.GONE);
            // With no record an empty string is passed on, so the option view shows the correct
            // answer with no user choice.
            reportedAnwser = "";
        }

        viewHolder.item_jiexi_optionview.setRightanswer(o.getAnswer().toString());
        viewHolder.item_jiexi_optionview.showanswerUI(reportedAnwser);

        // Listeners are replaced on each bind, so each closure holds the current position and
        // subject, not those of an earlier use of the row.
        viewHolder.item_jiexi_dosimilar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ExamDetailActivity.class);
                intent.putExtra("isDoSimilar", true);
                intent.putExtra("title", "同类题再做");
                intent.putExtra("knowledgePointId", o.getKonwledgePointid());
                context.startActivity(intent);
            }
        });

        // A final copy of the holder lets the tab listeners below reach the row's views.
        final ViewHolder holder = viewHolder;
        // Passes the tapped frame's on-screen y to the activity; for a frame drawn at y = 640 the
        // call is playVideoAt(640, frame, position, 1).
        viewHolder._fl_video_box.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int y = location[1];
                reportActivity.playVideoAt(y, v, position, 1);
            }
        });

        // Marks the video tab selected, then requests mode 1 at the frame's current y.
        viewHolder.subjectTvxhxSpjx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectVideoTab(holder);
                int[] location = new int[2];
                holder._fl_video_box.getLocationOnScreen(location);
                int y = location[1];
                reportActivity.playVideoAt(y, holder._fl_video_box, position, 1);
            }
        });

        // Marks the knowledge tab selected and requests mode 2 for the same frame and position.
        viewHolder.subjectTvxhxZsdjx.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                selectKnowledgeTab(holder);

                int[] location = new int[2];
                holder._fl_video_box.getLocationOnScreen(location);
                int y = location[1];
                reportActivity.playVideoAt(y, holder._fl_video_box, position, 2);
            }
        });
        return convertView;
    }

    /**
     * Types 0 and 2 use style 1 and type 1 uses style 2; any other type leaves whatever style the
     * option view already had.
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

    /**
     * Exactly one of the two tab labels is marked chosen at a time.
     */
    public void selectVideoTab(ViewHolder holder) {
        holder.subjectTvxhxSpjx.setchoosed(true);
        holder.subjectTvxhxZsdjx.setchoosed(false);
    }

    public void selectKnowledgeTab(ViewHolder holder) {
        holder.subjectTvxhxSpjx.setchoosed(false);
        holder.subjectTvxhxZsdjx.setchoosed(true);
    }

    /**
     * Collects options A to D in that order, skipping null or empty ones, so a subject with only A
     * and B yields a two-item list.
     */
    private List<String> collectOptions(Subject s) {
        List<String> options = new ArrayList<String>();
        if ((s.getOptionA() != null) && (s.getOptionA() != "")
                && (!s.getOptionA().equals(""))) {
            options.add(s.getOptionA().toString());
        }

        if ((s.getOptionB() != null) && (s.getOptionB() != "")
                && (!s.getOptionB().equals(""))) {
            options.add(s.getOptionB().toString());
        }

        if ((s.getOptionC() != null) && (s.getOptionC() != "")
                && (!s.getOptionC().equals(""))) {
            options.add(s.getOptionC().toString());
        }
        if ((s.getOptionD() != null) && (s.getOptionD() != "")
                && (!s.getOptionD().equals(""))) {
            options.add(s.getOptionD().toString());
        }
        return options;
    }

    /**
     * Delegates to videoFragment.getVideoIndex.
     */
    public int getVideoPosition() {
        return videoFragment.getVideoIndex();
    }


    /**
     * Set by enterFullScreen and cleared by exitFullScreen.
     */
    private boolean fullScreen = false;

    /**
     * Adds the full-screen and no-limits window flags, then sizes the container to the whole
     * display.
     */
    public void enterFullScreen() {
        fullScreen = true;

        WindowManager.LayoutParams attrs = reportActivity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        reportActivity.getWindow().setAttributes(attrs);
        reportActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Display size in pixels; w and h become both the container size and the size reported to
        // the fragment.
        int w = reportActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int h = reportActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight();

        LogUtils.debug("subject" + w + h);
        // These are LinearLayout params, so containerLayout must sit inside a LinearLayout.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        containerLayout.setLayoutParams(layoutParams);

        videoFragment.setFullScreen(true);

        videoFragment.onVideoSizeChanged(w, h + 10);
    }

    /**
     * Returns the container to the fixed size from the dimension resources and tells the fragment
     * it is no longer full screen.
     */
    public void exitFullScreen() {
        fullScreen = false;

        int w = reportActivity.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int h = reportActivity.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(w, h);
        // Centers the smaller container horizontally, which the full-screen params did not set.
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        containerLayout.setLayoutParams(layoutParams);
        videoFragment.setFullScreen(false);

        videoFragment.onVideoSizeChanged(w, h + 10);
    }

    static class ViewHolder extends BaseViewHolder {

        @Bind(R.id.studyreport_ll_st)
        LinearLayout studyreport_ll_st;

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

        @Bind(R.id.studyreport_rl_answer)
        RelativeLayout studyreport_rl_answer;

        @Bind(R.id.item_jiexi_rigntanswer)
        TextView item_jiexi_rigntanswer;

        @Bind(R.id.studyreport_ll_bt1)
        LinearLayout studyreport_ll_bt1;

        @Bind(R.id.item_jiexi_dosimilar)
        Button item_jiexi_dosimilar;

        @Bind(R.id.subject_useranswer_title)
        TextView subject_useranswer_title;

        @Bind(R.id._fl_video_box)
        FrameLayout _fl_video_box;

        @Bind(R.id.subject_tvxhx_spjx)
        Textview_xhx subjectTvxhxSpjx;

        @Bind(R.id.subject_tvxhx_zsdjx)
        Textview_xhx subjectTvxhxZsdjx;

        @Bind(R.id.view_spjx1)
        View viewSpjx1;

        @Bind(R.id.studyreport_ll_bt2)
        LinearLayout studyreport_ll_bt2;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
