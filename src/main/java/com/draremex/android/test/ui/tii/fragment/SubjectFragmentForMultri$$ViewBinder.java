/*
 * Connects SubjectFragmentForMultri to its inflated layout for ButterKnife. bind looks up twelve
 * views by id, casts each one to the type of its target field and stores it there. It also
 * attaches a click handler that forwards taps on the commit button to target.commit(). unbind
 * clears the same twelve fields so that the fragment stops holding views that belong to a
 * destroyed layout. bind must run before the fragment reads any of these fields.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class SubjectFragmentForMultri$$ViewBinder<T extends SubjectFragmentForMultri>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from source. The quoted description is only used
   * in that error message, so bind either fills all fields in order or stops at the first missing
   * view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.subject_title, "field 'subjectTitle'");
    target.subjectTitle = finder.castView(view, R.id.subject_title, "field 'subjectTitle'");
    view = finder.findRequiredView(source, R.id.subject_optionview, "field 'subjectOptionview'");
    target.subjectOptionview = finder.castView(view, R.id.subject_optionview, "field 'subjectOptionview'");
    // The description names both the field and the method because this one view feeds the field
    // and also the click binding below.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    // DebouncingOnClickListener drops taps that arrive in quick succession. Each accepted tap
    // calls commit on the same target instance that was passed to bind.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          target.commit();
        }
      });
    view = finder.findRequiredView(source, R.id.isright, "field 'isright'");
    target.isright = finder.castView(view, R.id.isright, "field 'isright'");
    view = finder.findRequiredView(source, R.id.right_answer, "field 'rightAnswer'");
    target.rightAnswer = finder.castView(view, R.id.right_answer, "field 'rightAnswer'");
    view = finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
    target.tvAnswer = finder.castView(view, R.id.tv_answer, "field 'tvAnswer'");
    view = finder.findRequiredView(source, R.id.ll_answer, "field 'llAnswer'");
    target.llAnswer = finder.castView(view, R.id.ll_answer, "field 'llAnswer'");
    view = finder.findRequiredView(source, R.id.tv_wzjx, "field 'tvWzjx'");
    target.tvWzjx = finder.castView(view, R.id.tv_wzjx, "field 'tvWzjx'");
    view = finder.findRequiredView(source, R.id.ll_wzjiexi, "field 'llWzjiexi'");
    target.llWzjiexi = finder.castView(view, R.id.ll_wzjiexi, "field 'llWzjiexi'");
    view = finder.findRequiredView(source, R.id.subject_ll_inner, "field 'subjectLlInner'");
    target.subjectLlInner = finder.castView(view, R.id.subject_ll_inner, "field 'subjectLlInner'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'll_title'");
    target.ll_title = finder.castView(view, R.id.ll_title, "field 'll_title'");
  }

  /**
   * Clears the same twelve fields that bind fills. After this call, code in the fragment that
   * touches a view must check for null, as the theme methods do with subjectLlInner.
   */
  @Override public void unbind(T target) {
    target.subjectTitle = null;
    target.subjectOptionview = null;
    target.tvCommit = null;
    target.isright = null;
    target.rightAnswer = null;
    target.tvAnswer = null;
    target.llAnswer = null;
    target.tvWzjx = null;
    target.llWzjiexi = null;
    target.subjectLlInner = null;
    target.root = null;
    target.ll_title = null;
  }
}
