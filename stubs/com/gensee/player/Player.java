// Stand-in for the live SDK's live-room Player: there is no live server here, so a join with a room id opens a local room holding only the caller (under the caller's nickname), in which no broadcast starts.
package com.gensee.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.InitParam;
import com.gensee.entity.UserInfo;
import com.gensee.pdu.GSDocView;
import com.gensee.view.GSImplChatView;
import com.gensee.view.GSVideoView;

public class Player {

	public static final int LEAVE_NORMAL = 0;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnPlayListener listener;
	private UserInfo self;
	private GSDocView docView;
	private GSVideoView videoView;
	private GSImplChatView chatView;

	public void join(Context context, final InitParam param, final OnPlayListener listener) {
		this.listener = listener;
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (param.getLiveId() == null || param.getLiveId().isEmpty()) {
					listener.onJoin(OnPlayListener.JOIN_CONNECT_FAILED);
					return;
				}
				self = new UserInfo(param.getNickName());
				listener.onJoin(OnPlayListener.JOIN_OK);
				listener.onUserJoin(self);
				listener.onRosterTotal(1);
			}
		});
	}

	public void leave() {
		mainHandler.removeCallbacksAndMessages(null);
		if (self == null) return;
		self = null;
		listener.onLeave(LEAVE_NORMAL);
	}

	public void release(Context context) {
		mainHandler.removeCallbacksAndMessages(null);
		listener = null;
		docView = null;
		videoView = null;
		chatView = null;
	}

	public void setGSDocViewGx(GSDocView docView) {
		this.docView = docView;
	}

	public void setGSVideoView(GSVideoView videoView) {
		this.videoView = videoView;
	}

	public void setGSChatView(GSImplChatView chatView) {
		this.chatView = chatView;
	}
}
