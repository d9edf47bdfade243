/*
 * Binds the chat fragment's views by resource id into its fields and connects the tv_chat view to
 * the fragment's showChat method. bind must run after the fragment's layout exists, because every
 * lookup is required and fails when the id is not found. unbind clears the same fields afterwards,
 * so the fragment holds no view references once its layout is gone.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.draremex.android.test.R;

public class LiveChatFragmentFor24LiveForPrimary$$ViewBinder<T extends com.draremex.android.test.ui.live.fragment.LiveChatFragmentFor24LiveForPrimary> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each lookup is required, so a missing id fails here with the quoted description naming the
    // field; castView then casts the found view to the field's type.
    target.chatContextListview = (android.widget.ListView) finder.castView((View) finder.findRequiredView(source, R.id.chat_context_listview, "field 'chatContextListview'"), R.id.chat_context_listview, "field 'chatContextListview'");
    target.chatExpression = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.chat_expression, "field 'chatExpression'"), R.id.chat_expression, "field 'chatExpression'");
    target.chatSendmsg = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.chat_sendmsg, "field 'chatSendmsg'"), R.id.chat_sendmsg, "field 'chatSendmsg'");
    target.llFooter = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_footer, "field 'llFooter'"), R.id.ll_footer, "field 'llFooter'");
    target.root = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.root, "field 'root'"), R.id.root, "field 'root'");
    target.ll_bottom = (android.widget.LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_bottom, "field 'll_bottom'"), R.id.ll_bottom, "field 'll_bottom'");
    target.ivLy = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_ly, "field 'ivLy'"), R.id.iv_ly, "field 'ivLy'");
    target.ivZx = (android.widget.ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_zx, "field 'ivZx'"), R.id.iv_zx, "field 'ivZx'");
    target.buy = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.buy, "field 'buy'"), R.id.buy, "field 'buy'");
    target.tvTeacherSay = (android.widget.TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_teacher_say, "field 'tvTeacherSay'"), R.id.tv_teacher_say, "field 'tvTeacherSay'");
    target.mChatEditText = (com.gensee.view.ChatEditText) finder.castView((View) finder.findRequiredView(source, R.id.chat_edittext, "field 'mChatEditText'"), R.id.chat_edittext, "field 'mChatEditText'");
    target.mGridView = (android.widget.GridView) finder.castView((View) finder.findRequiredView(source, R.id.chat_grid_view, "field 'mGridView'"), R.id.chat_grid_view, "field 'mGridView'");
    // tv_chat is not kept in a field; only its click listener is attached, and it keeps a
    // reference to the target.
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_chat, "method 'showChat'");
    ((View) view).setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        // The debouncing base class drops clicks that come in quick succession, so showChat is not
        // run twice from a double tap.
        @Override public void doClick(
          View p0
        ) {
          target.showChat();
        }
      });
  }

  /**
   * Nulls exactly the twelve fields assigned in bind; the tv_chat listener stays attached to its
   * view.
   */
  @Override public void unbind(T target) {
    target.chatContextListview = null;
    target.chatExpression = null;
    target.chatSendmsg = null;
    target.llFooter = null;
    target.root = null;
    target.ll_bottom = null;
    target.ivLy = null;
    target.ivZx = null;
    target.buy = null;
    target.tvTeacherSay = null;
    target.mChatEditText = null;
    target.mGridView = null;
  }
}
