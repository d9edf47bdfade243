// Stand-in for the live SDK's replay player: no recordings are served here, so a replay opens as an empty one (no video, no documents, length 0) that still answers play, pause, resume, seek and stop through the caller's listener.
package com.gensee.media;

import android.os.Handler;
import android.os.Looper;

import com.gensee.entity.ChatMsg;
import com.gensee.entity.DocInfo;
import com.gensee.pdu.GSDocView;
import com.gensee.taskret.OnTaskRet;
import com.gensee.view.GSVideoView;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens every non-empty replay id as an empty replay, unlike the SDK's VODPlayer, which loads the
 * recording: onInit reports no video, length 0 and no documents, and the player's events reach the
 * listener on the main thread.
 */
public class VODPlayer {

	public interface OnVodPlayListener {
		void onInit(int result, boolean haveVideo, int duration, List<DocInfo> docs);

		void onPlayStop();

		void onPlayPause();

		void onPlayResume();

		void onPosition(int position);

		void onVideoSize(int position, int width, int height);

		void onPageSize(int position, int width, int height);

		void onSeek(int position);

		void onAudioLevel(int level);

		void onCaching(boolean caching);

		void onVideoStart();

		void onChat(List<ChatMsg> chats);

		void onDocInfo(List<DocInfo> docs);

		/** 1 play, 2 pause, 3 resume, 4 stop, 5 seek failed. */
		void onError(int errCode);
	}

	public static final int ERR_PLAY = 1;
	public static final int ERR_PAUSE = 2;
	public static final int ERR_RESUME = 3;

	private static final int IDLE = 0, PLAYING = 1, PAUSED = 2;

	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private OnVodPlayListener listener;
	private int state = IDLE;
	private int duration;
	private PlaySpeed speed = PlaySpeed.SPEED_NORMAL;
	private GSDocView docView;
	private GSVideoView videoView;

	public void play(String vodId, OnVodPlayListener listener, String token, boolean fromDownload) {
		this.listener = listener;
		if (vodId == null || vodId.isEmpty()) {
			post(new Event() {
				void fire(OnVodPlayListener l) {
					l.onError(ERR_PLAY);
				}
			});
			return;
		}
		state = PLAYING;
		duration = 0;
		post(new Event() {
			void fire(OnVodPlayListener l) {
				l.onInit(0, false, duration, new ArrayList<DocInfo>());
			}
		});
	}

	public void pause() {
		final boolean ok = state == PLAYING;
		if (ok) state = PAUSED;
		post(new Event() {
			void fire(OnVodPlayListener l) {
				if (ok) l.onPlayPause();
				else l.onError(ERR_PAUSE);
			}
		});
	}

	public void resume() {
		final boolean ok = state == PAUSED;
		if (ok) state = PLAYING;
		post(new Event() {
			void fire(OnVodPlayListener l) {
				if (ok) l.onPlayResume();
				else l.onError(ERR_RESUME);
			}
		});
	}

	/** Seeks within the replay; the position (ms) is kept within its length. */
	public void seekTo(int position) {
		// Since duration is always 0 in this stub, every seek reports position 0.
		final int at = Math.max(0, Math.min(position, duration));
		post(new Event() {
			void fire(OnVodPlayListener l) {
				l.onSeek(at);
			}
		});
	}

	public void stop() {
		if (state == IDLE) return;
		state = IDLE;
		post(new Event() {
			void fire(OnVodPlayListener l) {
				l.onPlayStop();
			}
		});
	}

	public void release() {
		mainHandler.removeCallbacksAndMessages(null);
		state = IDLE;
		listener = null;
		docView = null;
		videoView = null;
	}

	public void setSpeed(final PlaySpeed speed, final OnTaskRet ret) {
		// The speed is only stored here, so playback does not change, and the task always reports
		// success.
		this.speed = speed;
		if (ret != null) {
			mainHandler.post(new Runnable() {
				@Override
				public void run() {
					ret.onTaskRet(true, 0, speed.name());
				}
			});
		}
	}

	public void setGSDocViewGx(GSDocView docView) {
		this.docView = docView;
	}

	public void setGSVideoView(GSVideoView videoView) {
		this.videoView = videoView;
	}

	private abstract static class Event {
		abstract void fire(OnVodPlayListener l);
	}

	private void post(final Event event) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				if (listener != null) event.fire(listener);
			}
		});
	}
}
