package com.draremex.android.test.ui.live;

import android.app.Activity;
import android.content.Intent;

import com.draremex.android.test.AppStart;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.LiveSubjectPingfen;
import com.draremex.android.test.domain.TiVod;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.live.activity.*;
import com.draremex.android.test.ui.shicao.activity.*;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ScratchSmokeTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() {
		System.setProperty("avos.store", store.getRoot().getPath());
	}

	void open(Class<? extends Activity> c, Intent i) {
		try {
			Activity a = Robolectric.buildActivity(c, i).setup().get();
			ShadowLooper.idleMainLooper();
			System.out.println("SMOKE " + c.getSimpleName() + " finishing=" + a.isFinishing() + " shows: " + AppStart.visibleTexts(a.getWindow().getDecorView()));
		} catch (Throwable t) {
			System.out.println("SMOKE " + c.getSimpleName() + " CRASH " + t);
			t.printStackTrace(System.out);
		}
	}

	@Test
	public void smoke() throws Exception {
		User me = CourseDetailTest.signIn();
		LiveCourse c = LiveTabTest.course("初级会计实务", 1, 19900, 10);
		LiveSubject s = CourseDetailTest.subject(c, "第一讲 总论", 1, "2026-01-05", "vod-1");
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		LiveSubjectPingfen p = new LiveSubjectPingfen();
		p.put("user", me); p.put("liveSubject", s); p.put("score", 4); p.put("content", "好"); p.put("isshow", true);
		p.save();
		for (String type : new String[] {"A", "B"}) {
			com.draremex.android.test.domain.PrimaryLiveforyx room = new com.draremex.android.test.domain.PrimaryLiveforyx();
			room.put("name", "全天直播" + type); room.put("type", type); room.put("date", today);
			room.put("start_time", "00:00"); room.put("end_time", "23:59"); room.put("liveid", "yx-" + type);
			room.put("isbuyexist", true); room.put("livecourse", c); room.save();
			com.draremex.android.test.domain.Liveforyx r2 = new com.draremex.android.test.domain.Liveforyx();
			r2.put("name", "全天直播" + type); r2.put("type", type); r2.put("date", today);
			r2.put("start_time", "00:00"); r2.put("end_time", "23:59"); r2.put("liveid", "yx-" + type);
			r2.put("isbuyexist", true); r2.put("livecourse", c); r2.put("isTureZhibo", true); r2.save();
		}
		TiVod tv = new TiVod();
		tv.put("huifangid", "ti-1"); tv.put("ti", "<p>题目</p>"); tv.put("name", "讲题"); tv.save();

		Intent sub = new Intent().putExtra("livesubject", s.toString());
		open(LiveAutoActivityForYx.class, new Intent());
		open(VodAutoActivityForIndex.class, sub);
		open(VodAutoActivityForXpfbh.class, sub);
		open(VodAutoActivityForTi.class, new Intent().putExtra("tivod", tv.toString()));
		open(VodAutoActivityForLiveForPrimary.class, new Intent().putExtra("type", "A"));
		open(LiveNoticeActivityForBeifen.class, new Intent());
		Intent score = new Intent().putExtra("livesubjectObjectid", s.getObjectId());
		open(ScoreActivity.class, score);
		open(LookScoreActivity.class, score);
		open(ShicaoScoreActivity.class, score);
		open(LookShicaoScoreActivity.class, score);
		open(LiveGuideActivity.class, new Intent());
	}
}
