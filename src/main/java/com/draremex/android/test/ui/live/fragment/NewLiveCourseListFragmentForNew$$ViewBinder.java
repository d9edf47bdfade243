/*
 * Binds the two list views of the course list fragment: bind finds each required view by id in
 * source, casts it and stores it in the target's field, and unbind clears both fields. The quoted
 * field names go into the message raised when a required view is missing.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class NewLiveCourseListFragmentForNew$$ViewBinder<T extends NewLiveCourseListFragmentForNew>
		implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(ButterKnife.Finder finder, T target, Object source) {
		target.liveCourseListElv = (ExpandableListView) finder.castView(
			(View) finder.findRequiredView(
				source, R.id.live_course_list_elv, "field 'liveCourseListElv'"),
			R.id.live_course_list_elv, "field 'liveCourseListElv'");
		target.liveCourseListLv = (ListView) finder.castView(
			(View) finder.findRequiredView(
				source, R.id.live_course_list_lv, "field 'liveCourseListLv'"),
			R.id.live_course_list_lv, "field 'liveCourseListLv'");
	}

	@Override
	public void unbind(T target) {
		target.liveCourseListElv = null;
		target.liveCourseListLv = null;
	}
}
