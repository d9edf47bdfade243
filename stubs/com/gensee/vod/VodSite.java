// Stand-in for the live SDK's replay site: resolves a replay request to the replay id it names (there is no site to ask here) and has no chat history to give.
package com.gensee.vod;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.QAMsg;
import com.gensee.entity.VodObject;

import java.util.ArrayList;
import java.util.List;

public class VodSite {

	public interface OnVodListener {
		void onChatHistory(String vodId, List<ChatMsg> chats, int pageIndex, boolean more);

		void onQaHistory(String vodId, List<QAMsg> qas, int pageIndex, boolean more);

		void onVodErr(int errCode);

		void onVodObject(String vodId);

		void onVodDetail(VodObject vodObject);
	}

	public static final int ERR_PARAM = -1;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnVodListener listener;

	public VodSite(Context context) {
	}

	public void setVodListener(OnVodListener listener) {
		this.listener = listener;
	}

	public void getChatHistory(final String vodId) {
		final OnVodListener l = listener;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				l.onChatHistory(vodId, new ArrayList<ChatMsg>(), 1, false);
			}
		});
	}

	public void getVodObject(InitParam param) {
		final OnVodListener l = listener;
		final String vodId = param.getLiveId();
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (vodId == null || vodId.isEmpty()) l.onVodErr(ERR_PARAM);
				else l.onVodObject(vodId);
			}
		});
	}
}
