/*
 * Copies the chat panel's views from a source view into the fields of a LiveChatFragmentForIndex
 * and wires its click handlers, then clears those fields on unbind. bind looks up each id, casts
 * it into the matching field, and gives the three banner images and the chat tab listeners that
 * call back into the fragment. unbind nulls all eleven fields that bind set, so the fragment must
 * not touch its views after unbind until bind runs again.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gensee.view.ChatEditText;
import com.draremex.android.test.R;

public class LiveChatFragmentForIndex$$ViewBinder<T extends LiveChatFragmentForIndex> implements ButterKnife.ViewBinder<T> {

  /**
   * findRequiredView fails when an id is absent from the layout; the quoted strings name the field
   * or method being bound and serve only to label lookup and cast errors.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chat_context_listview, "field 'chatContextListview'");
    target.chatContextListview = finder.castView(view, R.id.chat_context_listview, "field 'chatContextListview'");
    view = finder.findRequiredView(source, R.id.chat_expression, "field 'chatExpression'");
    target.chatExpression = finder.castView(view, R.id.chat_expression, "field 'chatExpression'");
    view = finder.findRequiredView(source, R.id.chat_sendmsg, "field 'chatSendmsg'");
    target.chatSendmsg = finder.castView(view, R.id.chat_sendmsg, "field 'chatSendmsg'");
    view = finder.findRequiredView(source, R.id.ll_footer, "field 'llFooter'");
    target.llFooter = finder.castView(view, R.id.ll_footer, "field 'llFooter'");
    view = finder.findRequiredView(source, R.id.root, "field 'root'");
    target.root = finder.castView(view, R.id.root, "field 'root'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'");
    target.ll_bottom = finder.castView(view, R.id.ll_bottom, "field 'll_bottom'");
    // iv_zx is looked up once and used twice: it is stored in ivZx and it also gets a click
    // listener, which is why its description names both.
    view = finder.findRequiredView(source, R.id.iv_zx, "field 'ivZx' and method 'onClickForZx'");
    target.ivZx = finder.castView(view, R.id.iv_zx, "field 'ivZx'");
    // DebouncingOnClickListener drops extra clicks that arrive before the first one has been
    // handled on the main thread, so a quick double tap triggers the target method once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickForZx();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_ppt, "field 'ivPpt' and method 'onClickForPpt'");
    target.ivPpt = finder.castView(view, R.id.iv_ppt, "field 'ivPpt'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickForPpt();
        }
      });
    view = finder.findRequiredView(source, R.id.iv_kcb, "field 'ivKcb' and method 'onClickForKcb'");
    target.ivKcb = finder.castView(view, R.id.iv_kcb, "field 'ivKcb'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickForKcb();
        }
      });
    view = finder.findRequiredView(source, R.id.chat_edittext, "field 'mChatEditText'");
    target.mChatEditText = finder.castView(view, R.id.chat_edittext, "field 'mChatEditText'");
    view = finder.findRequiredView(source, R.id.chat_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.chat_grid_view, "field 'mGridView'");
    // tv_chat only gets a listener and no field holds it, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_chat, "method 'showChat'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.showChat();
        }
      });
  }

  /**
   * Only the fragment's references are dropped here; the listeners stay attached to the views
   * themselves.
   */
  @Override public void unbind(T target) {
    target.chatContextListview = null;
    target.chatExpression = null;
    target.chatSendmsg = null;
    target.llFooter = null;
    target.root = null;
    target.ll_bottom = null;
    target.ivZx = null;
    target.ivPpt = null;
    target.ivKcb = null;
    target.mChatEditText = null;
    target.mGridView = null;
  }
}
