/*
 * Wires the fragment's views and click handlers for FenluFragment from an inflated layout. bind
 * looks up each required view by id, casts it to the field's declared type and stores it on the
 * target. For four of them it also attaches a click listener that calls the matching fragment
 * method: setJiedai, setFenlu, addFl and commit. The fragment's onCreateView reaches bind through
 * ButterKnife.bind, and onDestroyView reaches unbind through ButterKnife.unbind, which clears the
 * same fields.
 */
package com.draremex.android.test.ui.tii.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class FenluFragment$$ViewBinder<T extends FenluFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * The single local view is reused for every lookup. Each listener is attached to the view just
   * found, before the next lookup overwrites the local. The target is final so the anonymous
   * listeners can call back into it after bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception that quotes the description string when the id is
    // missing from the source. A layout change that drops one of these ids therefore breaks
    // binding for the whole fragment, not just that field.
    view = finder.findRequiredView(source, R.id.tv_yaoqiu, "field 'tvYaoqiu'");
    // castView casts to the type of the field being assigned, here a TextView. A view of another
    // class under this id makes binding fail, and the message carries the same description string.
    target.tvYaoqiu = finder.castView(view, R.id.tv_yaoqiu, "field 'tvYaoqiu'");
    view = finder.findRequiredView(source, R.id.tv_jiedai, "field 'tvJiedai'");
    target.tvJiedai = finder.castView(view, R.id.tv_jiedai, "field 'tvJiedai'");
    view = finder.findRequiredView(source, R.id.ll_jiedai, "field 'llJiedai' and method 'setJiedai'");
    target.llJiedai = finder.castView(view, R.id.ll_jiedai, "field 'llJiedai'");
    // DebouncingOnClickListener suppresses a click that arrives before the main thread has
    // finished with the previous one. A fast double tap therefore runs setJiedai at most once per
    // such burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setJiedai();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_fenlu, "field 'tvFenlu'");
    target.tvFenlu = finder.castView(view, R.id.tv_fenlu, "field 'tvFenlu'");
    view = finder.findRequiredView(source, R.id.ll_fenlu, "field 'llFenlu' and method 'setFenlu'");
    target.llFenlu = finder.castView(view, R.id.ll_fenlu, "field 'llFenlu'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setFenlu();
      }
    });
    view = finder.findRequiredView(source, R.id.et_num, "field 'etNum'");
    target.etNum = finder.castView(view, R.id.et_num, "field 'etNum'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'tvAdd'");
    target.tvAdd = finder.castView(view, R.id.tv_add, "field 'tvAdd'");
    view = finder.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'addFl'");
    target.llAdd = finder.castView(view, R.id.ll_add, "field 'llAdd'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.addFl();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_fl, "field 'llFl'");
    target.llFl = finder.castView(view, R.id.ll_fl, "field 'llFl'");
    // The same view is both stored as tvCommit and made to call commit. Changing the id in the
    // layout affects both the field and the submit action.
    view = finder.findRequiredView(source, R.id.tv_commit, "field 'tvCommit' and method 'commit'");
    target.tvCommit = finder.castView(view, R.id.tv_commit, "field 'tvCommit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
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
    view = finder.findRequiredView(source, R.id.scroll_view, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scroll_view, "field 'scrollView'");
    view = finder.findRequiredView(source, R.id.ll_up_part, "field 'llUpPart'");
    target.llUpPart = finder.castView(view, R.id.ll_up_part, "field 'llUpPart'");
    view = finder.findRequiredView(source, R.id.iv_add_pic, "field 'ivAddPic'");
    target.ivAddPic = finder.castView(view, R.id.iv_add_pic, "field 'ivAddPic'");
    view = finder.findRequiredView(source, R.id.iv_jie, "field 'ivJie'");
    target.ivJie = finder.castView(view, R.id.iv_jie, "field 'ivJie'");
    view = finder.findRequiredView(source, R.id.iv_option, "field 'ivOption'");
    target.ivOption = finder.castView(view, R.id.iv_option, "field 'ivOption'");
    view = finder.findRequiredView(source, R.id.tv_analysis, "field 'tvAnalysis'");
    target.tvAnalysis = finder.castView(view, R.id.tv_analysis, "field 'tvAnalysis'");
    view = finder.findRequiredView(source, R.id.ll_commit_answer, "field 'llCommitAnswer'");
    target.llCommitAnswer = finder.castView(view, R.id.ll_commit_answer, "field 'llCommitAnswer'");
  }

  /**
   * Nulls exactly the fields that bind assigned, so the fragment stops referring to the destroyed
   * view hierarchy. The click listeners stay on the views themselves and are released together
   * with those views.
   */
  @Override public void unbind(T target) {
    target.tvYaoqiu = null;
    target.tvJiedai = null;
    target.llJiedai = null;
    target.tvFenlu = null;
    target.llFenlu = null;
    target.etNum = null;
    target.tvAdd = null;
    target.llAdd = null;
    target.llFl = null;
    target.tvCommit = null;
    target.isright = null;
    target.rightAnswer = null;
    target.tvAnswer = null;
    target.llAnswer = null;
    target.tvWzjx = null;
    target.llWzjiexi = null;
    target.scrollView = null;
    target.llUpPart = null;
    target.ivAddPic = null;
    target.ivJie = null;
    target.ivOption = null;
    target.tvAnalysis = null;
    target.llCommitAnswer = null;
  }
}
