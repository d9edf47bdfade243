/*
 * At start-up it keeps the Application in a static field, hands it to ImageLoader, registers every
 * record class with AVObject, and installs a push handler. The handler saves each custom message
 * and rebroadcasts it inside the app. Registration runs in onCreate so it is done before any
 * screen queries.
 */
package com.draremex.android.test;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.avos.avoscloud.AVObject;
import com.draremex.android.test.base.utils.ImageLoader;
import com.draremex.android.test.base.utils.NotificationUtils;
import com.draremex.android.test.domain.*;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

/**
 * The application: registers the cloud record classes, so that queries and pointers give them back
 * as their own classes, and handles push messages.
 */
public class AppContext extends Application {
	private static AppContext appContext;

	/**
	 * Null until onCreate has run.
	 */
	public static AppContext getAppContext() {
		return appContext;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		ImageLoader.setAppContext(this);
		Class<?>[] records = {ActivityConent.class, Ad.class, Chapter.class, Collection.class, Course.class,
				CourseTeacher.class, DoRecord.class, Errors.class, ExamReport.class, Exchange.class,
				ExchangeAccount.class, ExchangeUsingMethod.class, Favorites.class, GongnengForyx.class,
				HavePaper.class, HavedLiveCourse.class, HavedYhjf.class, Holidaybuy.class, Imei.class,
				Invitecode.class, KdWeb.class, Kehouzuoye.class, KehouzuoyeForCj.class, KnowledgePointNew.class,
				KnowledgePoint.class, LiveCourse.class, LiveCourseDetail.class, LiveNoticeAd.class,
				LiveSubject.class, LiveSubjectPingfen.class, NewMessage.class, NewSubject.class, Paper.class,
				Passpeople.class, Province.class, Province1.class, Qqnumber.class, QrRule.class,
				RedbagBean.class, ShicaoPingfen.class, Shicaokecheng.class, SkillRecord.class, Skills.class,
				StudentInfo.class, StudyPlan.class, StudyProgress.class, StudyReport.class, Subject.class,
				TaskList.class, Teacher.class, TestPaper.class, TiVod.class, User.class, VideoViewRecord.class,
				VodChat.class, Xpfbh.class, YhjfInfo.class, Youhuiquan.class,
				AccountCode.class, Andfix.class, JieForTihai.class, Level.class, Liveforyx.class,
				MoneyHint.class, NewSubjectItem.class, Pass.class, PrimaryLiveforyx.class, QrStatistics.class,
				ShicaoCourse.class, ShicaoSubject.class, Shicaoleibie.class, Shicaomulu.class, TiAd.class,
				XiaodaiNotice.class, YhjfBuyInfo.class, ZhangForTihai.class};
		for (Class<?> record : records) {
			// The cast is unchecked because of erasure, so every class in the array must extend
			// AVObject; nothing here checks it.
			AVObject.registerSubclass((Class<? extends AVObject>) record);
		}
		// 推送消息：存为我的消息并通知，主页按类型和地址打开对应页面
		PushAgent.getInstance(this).setMessageHandler(new UmengMessageHandler() {
			@Override
			public void dealWithCustomMessage(Context context, UMessage msg) {
				Message message = new Message();
				message.setContent(msg.custom);
				NotificationUtils.saveMessage(context, message);
				Intent intent = new Intent("ACTION_UMENG_PUSH");
				// type is parsed as an int only when present, so a receiver sees no type extra
				// when the push carries none; a non-numeric value makes parseInt throw.
				if (msg.extra.get("type") != null) {
					intent.putExtra("type", Integer.parseInt(msg.extra.get("type")));
				}
				// url is copied even when absent, giving a null extra.
				intent.putExtra("url", msg.extra.get("url"));
				// LocalBroadcastManager delivers only to receivers in this process that are
				// registered for ACTION_UMENG_PUSH.
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
			}
		});
	}
}
