/*
 * Attaches the chat fragment's view fields and one click handler to views found in an inflated
 * layout, and clears those fields again on unbind. bind looks up each view by id, casts it to the
 * field's declared type and stores it on the target. unbind nulls the same twelve fields that bind
 * assigns. The tv_chat view is not stored in a field, so its listener is the only link from that
 * view back to the target.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gensee.view.ChatEditText;
import com.draremex.android.test.R;

public class LiveChatFragmentFor24Live$$ViewBinder<T extends LiveChatFragmentFor24Live> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls reuses the local view: find the required view, then cast and store it. The
   * description string names the field or method and is what ButterKnife reports when a required
   * id is absent from the layout or a cast fails.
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
    view = finder.findRequiredView(source, R.id.iv_ly, "field 'ivLy'");
    target.ivLy = finder.castView(view, R.id.iv_ly, "field 'ivLy'");
    view = finder.findRequiredView(source, R.id.iv_zx, "field 'ivZx'");
    target.ivZx = finder.castView(view, R.id.iv_zx, "field 'ivZx'");
    view = finder.findRequiredView(source, R.id.buy, "field 'buy'");
    target.buy = finder.castView(view, R.id.buy, "field 'buy'");
    view = finder.findRequiredView(source, R.id.tv_teacher_say, "field 'tvTeacherSay'");
    target.tvTeacherSay = finder.castView(view, R.id.tv_teacher_say, "field 'tvTeacherSay'");
    view = finder.findRequiredView(source, R.id.chat_edittext, "field 'mChatEditText'");
    target.mChatEditText = finder.castView(view, R.id.chat_edittext, "field 'mChatEditText'");
    view = finder.findRequiredView(source, R.id.chat_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.chat_grid_view, "field 'mGridView'");
    // tv_chat is looked up only to hang a click listener on it. DebouncingOnClickListener drops
    // repeated clicks that arrive before the first one has been handled, so showChat is not run
    // twice from one quick double tap.
    view = finder.findRequiredView(source, R.id.tv_chat, "method 'showChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.showChat();
      }
    });
  }

  /**
   * Releases every view reference taken in bind so the fragment holds no views after its layout is
   * gone. The tv_chat listener is not removed here because no field refers to that view.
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
