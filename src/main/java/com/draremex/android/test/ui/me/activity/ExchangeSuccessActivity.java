/*
 * Shows the details of a live course that arrives as a serialized string in the intent extra
 * livecourse, and closes when the confirm view is tapped. initListeners parses the string and
 * fills five labelled text views, and initData sets the title.
 */
package com.draremex.android.test.ui.me.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.LiveCourse;

public class ExchangeSuccessActivity extends BaseTitleActivity {

    @Bind(R.id.tv_course_name)
    TextView tvCourseName;

    @Bind(R.id.tv_course_price)
    TextView tvCoursePrice;

    @Bind(R.id.tv_course_teachers)
    TextView tvCourseTeachers;

    @Bind(R.id.tv_course_sum)
    TextView tvCourseSum;

    @Bind(R.id.tv_course_content)
    TextView tvCourseContent;

    @Bind(R.id.tv_confirm)
    TextView tvConfirm;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_success);
        // Binds the annotated fields to the layout just set; binding before setContentView would
        // find no views.
        ButterKnife.bind(this);
    }

    @Override
    protected void initListeners() {
        super.initListeners();
        String livecourseString = this.getIntent().getStringExtra("livecourse");

        // Any exception while parsing or reading the course, including a failed cast, is swallowed
        // and the views keep their layout text.
        try {
            LiveCourse livecourse = (LiveCourse) LiveCourse.parseAVObject(livecourseString);
            tvCourseName.setText("课程名字：" + livecourse.getName());
            // The stored price is divided by 100 with integer division, so 19900 shows as 199 and
            // 250 shows as 2.
            int price = livecourse.getPrice().intValue() / 100;
            tvCoursePrice.setText("课程价格：" + price);
            tvCourseTeachers.setText("授课老师：" + livecourse.getTeachers());
            tvCourseSum.setText("课程时长：" + livecourse.getNum());
            tvCourseContent.setText("课程介绍：" + livecourse.getContent());
        } catch (Exception e) {
            // 解析失败时不显示课程信息
        }
    }

    @OnClick(R.id.tv_confirm)
    protected void onClickForComFirm() {
        finish();
    }

    @Override
    protected void initData() {
        super.initData();
        tb.setTitle("兑换成功");
        tb.showMenormalTitle();
    }
}
