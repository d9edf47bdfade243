/*
 * Builds one list row per DoRecord item, pairing it with the Subject at the same index of the
 * subjects list. getView reuses a recycled row through the ViewHolder stored in its tag, or
 * inflates item_examjiexi. It then fills the number, title, options, item_jiexi_wzjx text, user
 * choice and correct answer, and attaches click handlers. Taps on the video box and the two tab
 * labels pass the box's screen y position, the box view, the row position and a mode number to
 * NewStudyReportActivity.playVideoAt. The item_jiexi_dosimilar button starts ExamDetailActivity.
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
import com.draremex.android.test.ui.tii.activity.NewStudyReportActivity;
import com.draremex.android.test.view.BaseViewHolder;
import com.draremex.android.test.view.OptionView;
import com.draremex.android.test.view.Textview_xhx;

import java.util.ArrayList;
import java.util.List;

public class NewStudyErrorJiexiAdapter extends BaseListAdapter2<DoRecord> {

    /**
     * Indexed in parallel with the adapter's DoRecord items. getView and the item_jiexi_dosimilar
     * handler read subjects.get(position), so this list must hold at least as many entries as
     * getCount returns.
     */
    private List<Subject> subjects;
    /**
     * Chooses the row variant. With 2, item_jiexi_dosimilar is hidden and item_jiexi_remove is
     * shown. With 1 or any other value, the visibility from the layout is left as it is.
     */
    private int displayType;

    private Context context;
    /**
     * Holds the subject of the row most recently built by getView and is overwritten on every
     * call. The item_jiexi_dosimilar handler reads subjects.get(position) instead.
     */
    private Subject subject;
    private NewStudyReportActivity reportActivity;

    public NewStudyErrorJiexiAdapter(Context context, int displayType, List<Subject> subjects, NewStudyReportActivity reportActivity) {
        super(context);
        this.displayType = displayType;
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
        // getItemAt may give null; the only later read of doRecord's contents checks for that
        // first.
        final DoRecord doRecord = getItemAt(position);
        LogUtils.debug("doRecord" + doRecord);
        subject = subjects.get(position);
        final NewStudyErrorJiexiAdapter.ViewHolder holder;
        // A non-null convertView is a recycled row whose tag was set to its ViewHolder when it was
        // first inflated, so neither a new inflation nor a new holder is needed.
        if (convertView != null) {
            holder = (NewStudyErrorJiexiAdapter.ViewHolder) convertView.getTag();
        } else {
            convertView = inflater.inflate(R.layout.item_examjiexi, null);
            holder = new NewStudyErrorJiexiAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        }
        // setOptionStyle maps the subject type to an OptionView style, and this runs before
        // setData fills the options below.
        setOptionStyle(holder.item_jiexi_optionview, subject);
        holder.subjectTvxhxSpjx.setText("本题视频解析");
        holder.subjectTvxhxZsdjx.setText("本题知识点解析");
        // Each bind starts with the first tab label chosen, so a recycled row does not keep the
        // tab that was picked for another question.
        selectSpjx(holder);
        switch (displayType) {
            case 1:
                break;

            case 2:
                holder.item_jiexi_dosimilar.setVisibility(View.GONE);
                holder.item_jiexi_remove.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
        // Positions are zero based, so position 0 shows as 1 followed by the enumeration comma.
        holder.item_jiexi_number.setText((position + 1) + "、");
        holder.item_jiexi_title.setText(subject.getTitle());
        holder.item_jiexi_optionview.setData(context, getOptions(subject));
        holder.item_jiexi_optionview.setIsClickable(false);
        holder.item_jiexi_wzjx.setText(subject.getAnalyse());
        holder.item_jiexi_rigntanswer.setText(subject.getAnswer());
        // Defaults to an empty string when there is no record, so showanswerUI below then receives
        // an empty choice. item_jiexi_useranswer is only set when a record exists.
        String useranswer = "";
        if (doRecord != null) {
            useranswer = doRecord.getUserchoose();
            holder.item_jiexi_useranswer.setText(useranswer);
        }

        // The correct answer is handed to the option view before showanswerUI is called with the
        // user's choice.
        holder.item_jiexi_optionview.setRightanswer(subject.getAnswer().toString());
        holder.item_jiexi_optionview.showanswerUI(useranswer);
        // New listeners are attached on every bind and replace those of the row's previous use.
        // Each listener captures the current final position.
        holder.item_jiexi_dosimilar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ExamDetailActivity.class);
                intent.putExtra("isDoSimilar", true);
                intent.putExtra("title", "同类题再做");
                // The extras carry a flag, a fixed title and the knowledge point id of the subject
                // at the captured position.
                intent.putExtra("knowledgePointId", subjects.get(position).getKonwledgePointid());
                context.startActivity(intent);
            }
        });
        // Mode 1 is also what the first tab label passes, so tapping the box starts the same call
        // except that the tab highlight is not changed.
        holder._fl_video_box.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                v.getLocationOnScreen(location);
                int x = location[0]; //x坐标
                int y = location[1];

                reportActivity.playVideoAt(y, v, position, 1);
            }
        });

        holder.subjectTvxhxSpjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label highlight is switched first, then the box's screen position is
                // measured. location[1] is the y coordinate in pixels from the top of the screen.
                selectSpjx(holder);
                int[] location = new int[2];
                holder._fl_video_box.getLocationOnScreen(location);
                int y = location[1];

                reportActivity.playVideoAt(y, holder._fl_video_box, position, 1);
            }
        });

        holder.subjectTvxhxZsdjx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectZsdjx(holder);
                int[] location = new int[2];
                holder._fl_video_box.getLocationOnScreen(location);
                int y = location[1];

                // Mode 2 sets this tab apart from the video box and the first label, which both
                // pass 1.
                reportActivity.playVideoAt(y, holder._fl_video_box, position, 2);
            }
        });

        return convertView;
    }

    /**
     * selectSpjx and selectZsdjx together keep exactly one of the two labels chosen at a time.
     */
    public void selectSpjx(NewStudyErrorJiexiAdapter.ViewHolder holder) {
        holder.subjectTvxhxSpjx.setchoosed(true);
        holder.subjectTvxhxZsdjx.setchoosed(false);
    }

    public void selectZsdjx(NewStudyErrorJiexiAdapter.ViewHolder holder) {
        holder.subjectTvxhxSpjx.setchoosed(false);
        holder.subjectTvxhxZsdjx.setchoosed(true);
    }

    /**
     * Collects options A to D in order and skips null or empty ones without leaving gaps. With A,
     * B and D filled and C empty, the result is [A, B, D], so D is shown third.
     */
    private List<String> getOptions(Subject subject) {
        List<String> options = new ArrayList<String>();
        if (subject.getOptionA() != null && subject.getOptionA() != "" && !subject.getOptionA().equals(""))
            options.add(subject.getOptionA());
        if (subject.getOptionB() != null && subject.getOptionB() != "" && !subject.getOptionB().equals(""))
            options.add(subject.getOptionB());
        if (subject.getOptionC() != null && subject.getOptionC() != "" && !subject.getOptionC().equals(""))
            options.add(subject.getOptionC());
        if (subject.getOptionD() != null && subject.getOptionD() != "" && !subject.getOptionD().equals(""))
            options.add(subject.getOptionD());
        return options;
    }

    /**
     * Types 0 and 2 both map to style 1, and type 1 maps to style 2. Any other type leaves the
     * option view's current style unchanged.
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

            default:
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
