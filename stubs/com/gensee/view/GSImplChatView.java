// Stand-in for the live SDK's built-in room chat view: the list of the room's chat lines (none arrive here, as no one else is in a local room).
package com.gensee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.gensee.entity.ChatMsg;

public class GSImplChatView extends LinearLayout {

	private final ListView list;
	private final ArrayAdapter<ChatMsg> lines;

	public GSImplChatView(Context context) {
		this(context, null);
	}

	public GSImplChatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		list = new ListView(context);
		lines = new ArrayAdapter<ChatMsg>(context, android.R.layout.simple_list_item_1);
		list.setAdapter(lines);
		addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void showorhidelist(boolean show) {
		list.setVisibility(show ? VISIBLE : GONE);
	}

	public void updateData() {
		lines.notifyDataSetChanged();
	}
}
