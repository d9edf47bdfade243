/*
 * Handles the message list the same way as ChatAdapter, but uses a different row layout and draws
 * all text in one TextView. setMessages replaces the list and refreshes. getView inflates a new
 * row each time, lets DanmuViewHolder point the adapter's shared view fields at that row, and
 * binds it immediately. bind merges sender name and content into one two-colour HTML string.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gensee.rtdemo.chat.AbsChatMessage;
import com.gensee.rtdemo.chat.PublicMessage;
import com.gensee.view.MyTextViewEx;
import com.draremex.android.test.R;
import com.draremex.android.test.base.utils.AppHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter2 extends BaseListAdapter<AbsChatMessage> {
	private TextView timeText;
	private TextView nameText;
	private MyTextViewEx contentText;
	private List<PublicMessage> messages = new ArrayList<PublicMessage>();

	private long lastMessageTime;

	private Context context4;

	public ChatAdapter2(Context context) {
		super(context);
		messages = new ArrayList<PublicMessage>();
		context4 = context;
	}

	public void setMessages(ArrayList<PublicMessage> messages) {
		this.messages = messages;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = newItemView();
		BaseViewHolder2 holder = createViewHolder(view);
		view.setTag(holder);
		holder.bind(position);
		return view;
	}

	@Override
	protected View newItemView() {
		return LayoutInflater.from(context4).inflate(
				R.layout.chat_listitem_layout_for_danmu, null);
	}

	@Override
	protected BaseViewHolder2 createViewHolder(View view) {
		return new DanmuViewHolder(view);
	}

	protected class DanmuViewHolder extends BaseViewHolder2 {

		/**
		 * Stores this row's views in the outer adapter's fields, so those fields always refer to
		 * the most recently created row.
		 */
		public DanmuViewHolder(View view) {
			contentText = (MyTextViewEx) view
					.findViewById(R.id.chatcontexttextview);
			timeText = (TextView) view.findViewById(R.id.chattimetext);
			nameText = (TextView) view.findViewById(R.id.chatnametext);
		}

		@Override
		public void bind(int position) {
			String name = AppHelper.maskPhone(messages.get(position)
					.getSendUserName()) + " : ";
			String content;

			// A null rich body is replaced by a fixed placeholder text, so the markup below always
			// has a content part.
			if (messages.get(position).getRich() != null)
				content = messages.get(position).getRich();
			else
				content = "未知消息";

			// Name and content both go into nameText as two font runs: the name in #aaaaaa, then
			// the content in #eeeeee. For a sender "abc", the grey run is "abc : ". contentText is
			// left untouched. The content is inserted as markup, so Html.fromHtml interprets any
			// tags it holds.
			nameText.setText(Html.fromHtml("<font color=\"" + "#aaaaaa" + "\">"
					+ name + "</font><font color=\"" + "#eeeeee" + "\">"
					+ content + "</font>"));
		}
	}
}
