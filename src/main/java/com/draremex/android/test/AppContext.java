package com.draremex.android.test;

import android.app.Application;

import com.avos.avoscloud.AVObject;
import com.draremex.android.test.base.utils.ImageLoader;
import com.draremex.android.test.domain.*;

/**
 * The application: registers the cloud record classes, so that queries and pointers give them back
 * as their own classes.
 */
public class AppContext extends Application {
	private static AppContext appContext;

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
			AVObject.registerSubclass((Class<? extends AVObject>) record);
		}
	}
}
