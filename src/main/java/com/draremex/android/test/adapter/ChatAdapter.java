/*
 * Turns a list of public chat messages into list rows, each with a coloured sender name and a
 * rich-text body. setMessages swaps in the whole backing list and triggers a refresh. getView then
 * inflates a new row, builds a ChatViewHolder that stores that row's views in the adapter's own
 * fields, and binds the position at once. Because the holder writes into shared fields, bind must
 * run right after its holder is created and before any other row is built.
 */
package com.draremex.android.test.adapter;

import android.content.Context;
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

public class ChatAdapter extends BaseListAdapter<AbsChatMessage> {
	private TextView timeText;
	private TextView nameText;
	private MyTextViewEx contentText;
	/**
	 * Holds the caller's list itself after setMessages, so later changes to that list appear on
	 * the next refresh; getCount and bind both read it by position.
	 */
	private List<PublicMessage> messages = new ArrayList<PublicMessage>();

	private long lastMessageTime;

	private Context context3;

	public ChatAdapter(Context context) {
		super(context);
		messages = new ArrayList<PublicMessage>();
		context3 = context;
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
		// A fresh row is inflated on every call and convertView is ignored, so no row view is
		// reused.
		View view = newItemView();
		BaseViewHolder2 holder = createViewHolder(view);
		view.setTag(holder);
		holder.bind(position);
		return view;
	}

	@Override
	protected View newItemView() {
		return LayoutInflater.from(context3).inflate(
				R.layout.chat_listitem_layout, null);
	}

	@Override
	protected BaseViewHolder2 createViewHolder(View view) {
		return new ChatViewHolder(view);
	}

	protected class ChatViewHolder extends BaseViewHolder2 {

		public ChatViewHolder(View view) {
			contentText = (MyTextViewEx) view
					.findViewById(R.id.chatcontexttextview);
			timeText = (TextView) view.findViewById(R.id.chattimetext);
			nameText = (TextView) view.findViewById(R.id.chatnametext);
		}

		@Override
		public void bind(int position) {
			nameText.setText(AppHelper.maskPhone(messages.get(position)
					.getSendUserName()) + " : ");
			// Only sender names exactly equal to one of these two strings, trailing space
			// included, get the first colour; every other sender gets the second. getSendUserName
			// must not return null here.
			if (messages.get(position).getSendUserName().equals("班主任 ")
					|| messages.get(position).getSendUserName().equals("讲师 ")) {
				nameText.setTextColor(context.getResources().getColor(
						R.color.color_ff9a00));
			}else{
				nameText.setTextColor(context.getResources().getColor(
						R.color.color_02ab71));
			}
			// A message without rich content shows a fixed placeholder text instead.
			if (messages.get(position).getRich() != null)
				contentText.setRichText(messages.get(position).getRich());
			else
				contentText.setRichText("未知消息");
		}
	}
}
