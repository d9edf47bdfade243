/*
 * Binds the activity's views by resource id onto its fields, after the parent binder has bound the
 * title bar views, and sets each field back to null on unbind. The ll_shicao container also gets a
 * click listener that calls the activity's shicao(), so a tap on it starts the screen that method
 * opens.
 */
package com.draremex.android.test.ui.tii.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.draremex.android.test.R;

public class CollectionListActivity$$ViewBinder<T extends com.draremex.android.test.ui.tii.activity.CollectionListActivity>
    extends com.draremex.android.test.base.activity.BaseTitleActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView raises an error naming the quoted field when the id is absent from the
    // layout, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.collection_list_lv, "field 'collection_list_lv'");
    target.collection_list_lv = finder.castView(view, R.id.collection_list_lv, "field 'collection_list_lv'");
    view = finder.findRequiredView(source, R.id.collection_ll_noshoucang, "field 'collection_ll_noshoucang'");
    target.collection_ll_noshoucang = finder.castView(view, R.id.collection_ll_noshoucang, "field 'collection_ll_noshoucang'");
    view = finder.findRequiredView(source, R.id.ll_shicao, "field 'llShicao' and method 'shicao'");
    target.llShicao = finder.castView(view, R.id.ll_shicao, "field 'llShicao'");
    // DebouncingOnClickListener drops a second tap that arrives before the first has been handled,
    // so a quick double tap calls shicao() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.shicao();
      }
    });
    view = finder.findRequiredView(source, R.id.shicao_num, "field 'shicaoNum'");
    target.shicaoNum = finder.castView(view, R.id.shicao_num, "field 'shicaoNum'");
    view = finder.findRequiredView(source, R.id.shicao_knowledge_num, "field 'shicaoKnowledgeNum'");
    target.shicaoKnowledgeNum = finder.castView(view, R.id.shicao_knowledge_num, "field 'shicaoKnowledgeNum'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);

    // Only this class's fields are cleared here; the parent's fields are cleared by super.unbind
    // above.
    target.collection_list_lv = null;
    target.collection_ll_noshoucang = null;
    target.llShicao = null;
    target.shicaoNum = null;
    target.shicaoKnowledgeNum = null;
  }
}
