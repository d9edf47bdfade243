/*
 * Connects the success screen's five text views and its confirm view to the activity's fields,
 * after letting the parent binder bind its own. The confirm view also gets a debounced listener
 * that calls onClickForComFirm. unbind calls the parent and then clears the same six fields.
 */
package com.draremex.android.test.ui.me.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class ExchangeSuccessActivity$$ViewBinder<T extends com.draremex.android.test.ui.me.activity.ExchangeSuccessActivity>
        extends com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        target.tvCourseName = finder.castView(finder.findRequiredView(source, R.id.tv_course_name, "field 'tvCourseName'"), R.id.tv_course_name, "field 'tvCourseName'");
        target.tvCoursePrice = finder.castView(finder.findRequiredView(source, R.id.tv_course_price, "field 'tvCoursePrice'"), R.id.tv_course_price, "field 'tvCoursePrice'");
        target.tvCourseTeachers = finder.castView(finder.findRequiredView(source, R.id.tv_course_teachers, "field 'tvCourseTeachers'"), R.id.tv_course_teachers, "field 'tvCourseTeachers'");
        target.tvCourseSum = finder.castView(finder.findRequiredView(source, R.id.tv_course_sum, "field 'tvCourseSum'"), R.id.tv_course_sum, "field 'tvCourseSum'");
        target.tvCourseContent = finder.castView(finder.findRequiredView(source, R.id.tv_course_content, "field 'tvCourseContent'"), R.id.tv_course_content, "field 'tvCourseContent'");
        // The confirm view is kept in a local so that one lookup serves both the field and its
        // listener. The handler it calls takes no view argument.
        view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onClickForComFirm'");
        target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                    View v
            ) {
                // onClickForComFirm is protected, and this call compiles because the binder sits
                // in the same package as the activity.
                target.onClickForComFirm();
            }
        });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // Nulling the fields drops the references to the views once the activity is unbound.
        target.tvCourseName = null;
        target.tvCoursePrice = null;
        target.tvCourseTeachers = null;
        target.tvCourseSum = null;
        target.tvCourseContent = null;
        target.tvConfirm = null;
    }
}
