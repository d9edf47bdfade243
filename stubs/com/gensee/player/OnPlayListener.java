// Stand-in for the live SDK's OnPlayListener: events of a live room; onJoin's result 6 means joined, 8 a failed connection.
package com.gensee.player;

import com.gensee.entity.PingEntity;
import com.gensee.entity.UserInfo;

import java.util.List;

public interface OnPlayListener {
	int JOIN_OK = 6;
	int JOIN_CONNECT_FAILED = 8;

	void onJoin(int result);

	void onUserJoin(UserInfo user);

	void onUserLeave(UserInfo user);

	void onUserUpdate(UserInfo user);

	void onRosterTotal(int total);

	void onReconnecting();

	void onLeave(int reason);

	void onCaching(boolean caching);

	void onErr(int errCode);

	void onDocSwitch(int docType, String docName);

	void onVideoBegin();

	void onVideoEnd();

	void onVideoSize(int width, int height, boolean isAs);

	void onAudioLevel(int level);

	void onPublish(boolean publishing);

	void onSubject(String subject);

	void onPageSize(int pos, int width, int height);

	void onPublicMsg(long userId, String msg);

	void onLiveText(String language, String text);

	void onRollcall(int timeout);

	void onLottery(int cmd, String info);

	void onFileShare(int cmd, String fileName, String fileUrl);

	void onFileShareDl(int ret, String fileUrl, String fileSavePath);

	void onInvite(int type, boolean isOpen);

	void onMicNotify(int notify);

	void onScreenStatus(boolean isAs);

	void onModuleFocus(int focus);

	void onIdcList(List<PingEntity> idcs);
}
