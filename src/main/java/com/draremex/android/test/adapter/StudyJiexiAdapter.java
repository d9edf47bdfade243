/*
 * Binds each answered question into a list row showing its number, title, read-only options, text
 * analysis, the user's answer and the correct answer, plus buttons for similar questions and for
 * video or knowledge-point explanations. getView pairs the subject at a position with the DoRecord
 * at the same index in doRecords. It reuses rows through the ViewHolder stored in the view tag and
 * sets all four click listeners again on each bind. Playback is handed to
 * StudyReportActivity.playVideo along with the video box's screen y position, and the fullscreen
 * methods resize fullscreenContainer and notify videoFragment.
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
import com.draremex.android.test.ui.tii.activity.StudyReportActivity;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题的解析adapter
 */
public class StudyJiexiAdapter extends BaseListAdapter2<Subject> {
    /**
     * Receives playVideo calls from the row listeners and supplies the window used by the
     * fullscreen methods.
     */
    StudyReportActivity reportActivity;

    private  FrameLayout fullscreenContainer;
    private  boolean fullscreen = false;
    VideoPlayerFragment videoFragment;

    private Integer selectedIndex;

    private Context context;
    /**
     * Indexed in step with the subjects; a null entry means no recorded answer, which hides the
     * user-answer label for that row.
     */
    List<DoRecord> doRecords;

    public StudyJiexiAdapter(Context context, List<DoRecord> doRecords, StudyReportActivity reportActivity) {
        super(context);
        this.doRecords = doRecords;
        this.context = context;
        this.reportActivity=reportActivity;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Subject subject = getItemAt(position);
        ViewHolder holder;

        // A non-null convertView is a recycled row whose holder was stored as its tag; otherwise a
        // new row is inflated and its holder attached. Every view set below must therefore be
        // reset here rather than left over from a previous subject.
        if (convertView != null)
            holder = (ViewHolder) convertView.getTag();
        else {
            convertView = inflater.inflate(R.layout.item_examjiexi, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        applyOptionStyle(holder.item_jiexi_optionview, subject);

        holder.subjectTvxhxSpjx.setText("本题视频解析");
        holder.subjectTvxhxZsdjx.setText("本题知识点解析");

        // Each bind starts the row on the video tab, so a recycled row never shows the knowledge
        // tab chosen on another question.
        selectVideoTab(holder);
        // Java adds position and 1 before joining the string, so position 0 displays as "1、".
        holder.item_jiexi_number.setText(position + 1 + "、");
        holder.item_jiexi_title.setText(subject.getTitle());
        holder.item_jiexi_optionview.setData(context, collectOptions(subject));
        holder.item_jiexi_optionview.setIsClickable(false);
        holder.item_jiexi_wzjx.setText(subject.getAnalyse());
        holder.item_jiexi_rigntanswer.setText(subject.getAnswer());
        // Stays empty when there is no record and is still passed to showanswerUI below, together
        // with the correct answer set just before it.
        String userAnswer = "";
        // 获得用户答题记录
        if (doRecords.get(position) != null) {
            userAnswer = doRecords.get(position).getUserchoose();
            holder.item_jiexi_useranswer.setText(userAnswer);
            holder.subject_useranswer_title.setVisibility(View.VISIBLE);
        } else {
            holder.item_jiexi_useranswer.setText("");
            holder.subject_useranswer_title.setVisibility(View.GONE);
        }

        holder.item_jiexi_optionview.setRightanswer(subject.getAnswer().toString());
        holder.item_jiexi_optionview.showanswerUI(userAnswer);
        // Opens ExamDetailActivity in similar-question mode for this subject's knowledge point id;
        // the subject is captured on each bind, so a recycled row launches the question it
        // currently shows.
        holder.item_jiexi_dosimilar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, ExamDetailActivity.class);
                i.putExtra("isDoSimilar", true);
                i.putExtra("title", "同类题再做");
                i.putExtra("knowledgePointId", subject.getKonwledgePointid());
                context.startActivity(i);
            }
        });
        //点击videobox播放
        holder._fl_video_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads the clicked box's top edge in screen coordinates and sends mode 1, the
                // same mode the video tab sends.
                int[] location=new int[2];
                v.getLocationOnScreen(location);
                int y=location[1];
                reportActivity.playVideo(y,v,position,1);
            }
        });

        // holder is assigned in two branches and so cannot be captured by the anonymous listeners;
        // this final copy can, and it refers to the row being bound.
        final ViewHolder holder1 = holder;
        //点击视频解析
        holder.subjectTvxhxSpjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights the video tab first, then passes the video box, not the tab, along
                // with the box's screen y to playVideo with mode 1.
                selectVideoTab(holder1);
                int[] location=new int[2];
                holder1._fl_video_box.getLocationOnScreen(location);
                int y=location[1];
                reportActivity.playVideo(y,holder1._fl_video_box,position,1);
            }
        });

        //点击知识点解析
        holder.subjectTvxhxZsdjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the video tab handler but highlights the knowledge tab and passes mode
                // 2.
                selectKnowledgeTab(holder1);
                int[] location=new int[2];
                holder1._fl_video_box.getLocationOnScreen(location);
                int y=location[1];
                reportActivity.playVideo(y,holder1._fl_video_box,position,2);
            }
        });


        return convertView;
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
        @Bind(R.id.item_jiexi_dosimilar)
        Button item_jiexi_dosimilar;
        @Bind(R.id._fl_video_box)
        FrameLayout _fl_video_box;
        @Bind(R.id.studyreport_ll_st)
        LinearLayout studyreport_ll_st;
        @Bind(R.id.studyreport_rl_answer)
        RelativeLayout studyreport_rl_answer;
        @Bind(R.id.studyreport_ll_bt1)
        LinearLayout studyreport_ll_bt1;
        @Bind(R.id.studyreport_ll_bt2)
        LinearLayout studyreport_ll_bt2;
        @Bind(R.id.subject_useranswer_title)
        TextView subject_useranswer_title;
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

    /**
     * Maps the subject type to an OptionView style: types 0 and 2 use style 1, type 1 uses style
     * 2, and any other type leaves the view's current style unchanged.
     */
    private void applyOptionStyle(OptionView view, Subject subject) {
        int type = subject.getType();
        switch (type) {
            case 0:
                view.setStyle(1);
                break;
            case 1:
                view.setStyle(2);
                break;
            case 2:
                view.setStyle(1);
                break;
        }
    }



    /**
     * 视频解析 tab被选中
     */
    public void selectVideoTab(ViewHolder holder) {
        holder.subjectTvxhxSpjx.setchoosed(true);
        holder.subjectTvxhxZsdjx.setchoosed(false);
    }

    /**
     * 知识点解析tab被选中
     */
    public void selectKnowledgeTab(ViewHolder holder) {
        holder.subjectTvxhxSpjx.setchoosed(false);
        holder.subjectTvxhxZsdjx.setchoosed(true);
    }

    /**
     * Gathers options A to D in order, skipping any that is null or empty. For example, A "x", B
     * "y", C "" and D null give ["x", "y"], so the option view receives two entries.
     */
    private List<String> collectOptions(Subject subject) {
        List<String> data = new ArrayList<>();
        if (subject.getOptionA() != null
                && subject.getOptionA() != "" && !subject.getOptionA().equals(""))
            data.add(subject.getOptionA());
        if (subject.getOptionB() != null
                && subject.getOptionB() != "" && !subject.getOptionB().equals(""))
            data.add(subject.getOptionB());
        if (subject.getOptionC() != null
                && subject.getOptionC() != "" && !subject.getOptionC().equals(""))
            data.add(subject.getOptionC());
        if (subject.getOptionD() != null
                && subject.getOptionD() != "" && !subject.getOptionD().equals(""))
            data.add(subject.getOptionD());
        return data;
    }
    /**
     * Reads the current video index from videoFragment.
     */
    public int getVideoPosition() {
        return videoFragment.getVideoIndex();
    }
    /**
     * 进入全屏
     */
    public void enterFullscreen() {
        // Sets the fullscreen flag through the window attributes and lets the layout extend past
        // screen limits. It then sizes the container to the full display width and height and
        // tells the video fragment to switch to fullscreen at that size.
        fullscreen = true;
        WindowManager.LayoutParams attrs = reportActivity.getWindow().getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        reportActivity.getWindow().setAttributes(attrs);
        reportActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        //获取屏幕的宽高
        int width = reportActivity.getWindow().getWindowManager().getDefaultDisplay().getWidth();
        int height = reportActivity.getWindow().getWindowManager().getDefaultDisplay().getHeight();

        LogUtils.debug("subject" + width + "" + height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                height);
        fullscreenContainer.setLayoutParams(params);
        videoFragment.setFullScreen(true);
        videoFragment.onVideoSizeChanged(width,height+10);
    }

    /**
     * 退出全屏
     */
    public void exitFullscreen() {
        // Restores the container to the exam_ac_sp_width and exam_ac_sp_height dimension sizes,
        // centred horizontally, and tells the fragment to leave fullscreen at that size.
        fullscreen = false;
        int width = reportActivity.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_width);
        int height = reportActivity.getResources().getDimensionPixelSize(R.dimen.exam_ac_sp_height);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width,
                height);
        params.gravity = Gravity.CENTER_HORIZONTAL;
        fullscreenContainer.setLayoutParams(params);
        videoFragment.setFullScreen(false);
        videoFragment.onVideoSizeChanged(width,height+10);

    }
}
