/*
 * Binds LiveChatFragment4's eleven views to its fields: the rating controls plus the chat list,
 * expression button, send button, footer, edit text and expression grid. bind finds each view by
 * id in the source, casts it to the field type and stores it. Only the two rating rows get click
 * listeners, which call onClickForPinglun and onClickLookPinglun. unbind nulls every field that
 * bind set, so the fragment holds no views once they are torn down.
 */
package com.draremex.android.test.ui.live.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.gensee.view.ChatEditText;
import com.draremex.android.test.R;

public class LiveChatFragment4$$ViewBinder<T extends LiveChatFragment4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted text, so layout_live_chat_fragment2
    // must contain every id used below.
    view = finder.findRequiredView(source, R.id.pingfen, "field 'pingfen'");
    target.pingfen = finder.castView(view, R.id.pingfen, "field 'pingfen'");
    view = finder.findRequiredView(source, R.id.review_list_rb, "field 'reviewListRb'");
    target.reviewListRb = finder.castView(view, R.id.review_list_rb, "field 'reviewListRb'");
    view = finder.findRequiredView(source, R.id.ll_pingfen, "field 'llPingfen' and method 'onClickForPinglun'");
    target.llPingfen = finder.castView(view, R.id.ll_pingfen, "field 'llPingfen'");
    // Debouncing drops repeated taps in quick succession, so a burst of taps starts ScoreActivity
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickForPinglun();
      }
    });
    view = finder.findRequiredView(source, R.id.qupingfen, "field 'qupingfen'");
    target.qupingfen = finder.castView(view, R.id.qupingfen, "field 'qupingfen'");
    view = finder.findRequiredView(source, R.id.ll_chakanpingfen, "field 'llChakanpingfen' and method 'onClickLookPinglun'");
    target.llChakanpingfen = finder.castView(view, R.id.ll_chakanpingfen, "field 'llChakanpingfen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickLookPinglun();
      }
    });
    // No listeners are attached to the chat views here. The fragment itself sets listeners on the
    // send and expression buttons in initListeners.
    view = finder.findRequiredView(source, R.id.chat_context_listview, "field 'chatContextListview'");
    target.chatContextListview = finder.castView(view, R.id.chat_context_listview, "field 'chatContextListview'");
    view = finder.findRequiredView(source, R.id.chat_expression, "field 'chatExpression'");
    target.chatExpression = finder.castView(view, R.id.chat_expression, "field 'chatExpression'");
    view = finder.findRequiredView(source, R.id.chat_sendmsg, "field 'chatSendmsg'");
    target.chatSendmsg = finder.castView(view, R.id.chat_sendmsg, "field 'chatSendmsg'");
    view = finder.findRequiredView(source, R.id.ll_footer, "field 'llFooter'");
    target.llFooter = finder.castView(view, R.id.ll_footer, "field 'llFooter'");
    view = finder.findRequiredView(source, R.id.chat_edittext, "field 'mChatEditText'");
    target.mChatEditText = finder.castView(view, R.id.chat_edittext, "field 'mChatEditText'");
    view = finder.findRequiredView(source, R.id.chat_grid_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.chat_grid_view, "field 'mGridView'");
  }

  @Override public void unbind(T target) {
    // These lines null the same fields that bind sets, so any field added to bind needs a matching
    // null here.
    target.pingfen = null;
    target.reviewListRb = null;
    target.llPingfen = null;
    target.qupingfen = null;
    target.llChakanpingfen = null;
    target.chatContextListview = null;
    target.chatExpression = null;
    target.chatSendmsg = null;
    target.llFooter = null;
    target.mChatEditText = null;
    target.mGridView = null;
  }
}
