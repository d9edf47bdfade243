/*
 * Walks the practical-operation courses from the catalogue to a course's lessons, then a lesson's
 * replay, its rating and its place in the collection. It also holds the saved helper that
 * NoticeTest uses. Catalogue entries, lessons and a chapter are saved first. Each screen after the
 * first is built from the intent the previous screen started, so extras pass down the chain as the
 * app passes them. Signing in midway lets the same lesson click be seen first by a guest and then
 * by a user.
 */
package com.draremex.android.test.ui.live;

import android.content.Intent;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVObject;
import com.draremex.android.test.AppStart;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.Shicaokecheng;
import com.draremex.android.test.domain.Shicaoleibie;
import com.draremex.android.test.domain.Shicaomulu;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.shicao.activity.ShiCaoActivityForLook;
import com.draremex.android.test.ui.tii.activity.CollectionListActivity;
import com.draremex.android.test.ui.shicao.activity.ShiCaoListActivity;
import com.draremex.android.test.ui.shicao.activity.ShicaoCollectionListActivity;
import com.draremex.android.test.ui.shicao.activity.ShicaoDetailListActivity;
import com.draremex.android.test.ui.shicao.activity.ShicaoScoreActivity;
import com.draremex.android.test.ui.shicao.activity.ShicaoVodAutoActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Practical-operation courses: catalogue, lessons of a course, a lesson's replay and its collection. */
@RunWith(RobolectricTestRunner.class)
public class ShicaoTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() {
		System.setProperty("avos.store", store.getRoot().getPath());
	}

	/**
	 * Puts alternating key/value pairs on o, saves it and returns o itself for callers to cast.
	 * Keys at even positions are cast to String, so an odd count fails at kv[i + 1] with
	 * ArrayIndexOutOfBoundsException, a non-String key fails with ClassCastException, and an empty
	 * list only saves.
	 */
	static AVObject saved(AVObject o, Object... kv) throws Exception {
		for (int i = 0; i < kv.length; i += 2) {
			o.put((String) kv[i], kv[i + 1]);
		}
		o.save();
		return o;
	}

	@Test
	public void catalogueLessonsReplayAndCollection() throws Exception {
		// Two catalogue entries are saved with order 1 and 2; the first has bianhao GY01, which
		// the list passes on when clicked.
		saved(new Shicaomulu(), "title", "工业企业实操", "desc", "从建账到报税", "count", "12课时", "bianhao", "GY01", "order", 1);
		saved(new Shicaomulu(), "title", "商贸企业实操", "desc", "进销存", "count", "8课时", "bianhao", "SM01", "order", 2);
		// Both lessons carry kechengbianhao 1 and distinct replay ids. The chapter below ties them
		// to GY01 through its shicaosubjectid list, giving group 0 two children.
		Shicaokecheng l1 = (Shicaokecheng) saved(new Shicaokecheng(), "title", "建账", "bianhao", "GY01-1", "kechengbianhao", 1,
				"kechengname", "工业企业实操", "huifangid", "sc-1", "teacher", "王老师", "count", "1");
		Shicaokecheng l2 = (Shicaokecheng) saved(new Shicaokecheng(), "title", "纳税申报", "bianhao", "GY01-2", "kechengbianhao", 1,
				"kechengname", "工业企业实操", "huifangid", "sc-2", "teacher", "王老师", "count", "2");
		saved(new Shicaoleibie(), "title", "第一章 建账", "kechengbianhao", "GY01", "order", 1, "shicaosubjectid", Arrays.asList(l1, l2));

		ShiCaoListActivity list = Robolectric.buildActivity(ShiCaoListActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		ListView lv = (ListView) list.findViewById(R.id.lv_shicao);
		assertEquals(2, lv.getAdapter().getCount());
		lv.performItemClick(null, 0, 0);
		Intent course = shadowOf(list).getNextStartedActivity();
		// The extra key is spelled biaohao, and the detail screen is built from this same intent.
		assertEquals("GY01", course.getStringExtra("biaohao"));

		ShicaoDetailListActivity detail = Robolectric.buildActivity(ShicaoDetailListActivity.class, course).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("ShicaoDetailListActivity shows: " + AppStart.visibleTexts(detail.getWindow().getDecorView()));
		ExpandableListView elv = (ExpandableListView) detail.findViewById(R.id.expandablelistview);
		assertEquals(2, elv.getExpandableListAdapter().getChildrenCount(0));
		// nobody signed in: a lesson asks for login
		elv.performItemClick(null, 2, 0);
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

		CourseDetailTest.signIn();
		// The same flat position is clicked again after sign-in, and this time it opens the
		// lesson's replay instead of the login screen.
		elv.performItemClick(null, 2, 0);
		Intent lesson = shadowOf(detail).getNextStartedActivity();
		assertEquals(ShicaoVodAutoActivity.class.getName(), lesson.getComponent().getClassName());

		ShicaoVodAutoActivity vod = Robolectric.buildActivity(ShicaoVodAutoActivity.class, lesson).setup().get();
		ShadowLooper.idleMainLooper();
		System.out.println("ShicaoVodAutoActivity shows: " + AppStart.visibleTexts(vod.getWindow().getDecorView()));
		TextView collect = (TextView) vod.findViewById(R.id.tv_shoucang);
		assertEquals("收藏", collect.getText().toString());
		// The label changes to the collected state on the click itself, before any looper idle.
		collect.performClick();
		assertEquals("已收藏", collect.getText().toString());
		// a downloaded lesson plays its file, and its play/pause button works
		String playId = ((com.draremex.android.test.domain.ShicaoKecheng) lesson.getSerializableExtra("kecheng")).getHuifangid();
		com.draremex.android.test.base.utils.PreferenceUtils.getInstance(vod).putString(playId, store.newFile("sc.mp4").getPath());
		// A second screen built from the same intent finds the stored path and makes the
		// play/pause control clickable.
		ShicaoVodAutoActivity local = Robolectric.buildActivity(ShicaoVodAutoActivity.class, lesson).setup().get();
		assertTrue(local.findViewById(R.id.iv_control).isClickable());

		// a rating is averaged with the lesson's own earlier ratings: 5 then 1 gives 3
		Shicaokecheng rated = Shicaokecheng.createWithoutData(Shicaokecheng.class, ((com.draremex.android.test.domain.ShicaoKecheng) lesson.getSerializableExtra("kecheng")).getObjectid());
		saved(rated, "score", 5);
		saved(new com.draremex.android.test.domain.ShicaoPingfen(), "shicaokecheng", rated, "score", 5);
		vod.findViewById(R.id.score).performClick();
		ShicaoScoreActivity rate = Robolectric.buildActivity(ShicaoScoreActivity.class, shadowOf(vod).getNextStartedActivity()).setup().get();
		((android.widget.RatingBar) rate.findViewById(R.id.score_rb)).setRating(1);
		rate.onRightButtonClick();
		ShadowLooper.idleMainLooper();
		assertEquals(3, Shicaokecheng.getQuery(Shicaokecheng.class).whereEqualTo("objectId", rated.getObjectId()).getFirst().getScore().intValue());

		// 收藏夹 of the question bank shows the collected lesson and leads to it
		CollectionListActivity fav = Robolectric.buildActivity(CollectionListActivity.class, new Intent().putExtra("selectCategory", 1)).setup().get();
		assertEquals("收藏1道题", ((TextView) fav.findViewById(R.id.shicao_num)).getText().toString());
		fav.findViewById(R.id.ll_shicao).performClick();
		ShiCaoActivityForLook look = Robolectric.buildActivity(ShiCaoActivityForLook.class, shadowOf(fav).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper();
		((ListView) look.findViewById(R.id.lv_shicao)).performItemClick(null, 0, 0);
		Intent collected = shadowOf(look).getNextStartedActivity();
		assertEquals(ShicaoCollectionListActivity.class.getName(), collected.getComponent().getClassName());
		ShicaoCollectionListActivity mine = Robolectric.buildActivity(ShicaoCollectionListActivity.class, collected).setup().get();
		ShadowLooper.idleMainLooper();
		ExpandableListView saved = (ExpandableListView) mine.findViewById(R.id.expandablelistview);
		assertEquals(1, saved.getExpandableListAdapter().getChildrenCount(0));
		System.out.println("ShicaoCollectionListActivity shows: " + AppStart.visibleTexts(mine.getWindow().getDecorView()));
	}
}
