/*
 * Follows a lesson handout through the download records kept by DBController. Entering the live
 * room starts a system download and writes a record keyed by the file's object id. The
 * download-complete broadcast then updates or drops that record, and the docs tab and PDF viewer
 * show the finished file. liveNow builds a lesson that is live all of today; downloadEnds acts as
 * the system finishing one download. After each step the record is read back by id to check its
 * type: 0 while downloading, 1 when done.
 */
package com.draremex.android.test.ui.live;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.avos.avoscloud.AVFile;
import com.draremex.android.test.AppStart;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.LiveCourse;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.Pdf;
import com.draremex.android.test.ui.common.PDFViewActivity;
import com.draremex.android.test.ui.live.activity.LiveAutoActivity3;

import cn.dalmevia.android.downloader.db.DBController;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The lecture PDF of a live lesson: downloaded from the docs tab, marked done by the download broadcast, then shown. */
@RunWith(RobolectricTestRunner.class)
public class LecturePdfTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() {
		System.setProperty("avos.store", store.getRoot().getPath());
	}

	/**
	 * A start date of today and a 00:00-23:59 window keep the lesson live whenever the test runs;
	 * the pdf is attached only when one is given.
	 */
	static LiveSubject liveNow(LiveCourse c, String name, AVFile pdf) throws Exception {
		String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
		LiveSubject s = CourseDetailTest.subject(c, name, 1, today, null);
		s.put("time", "00:00-23:59");
		s.put("liveid", "live-" + name);
		if (pdf != null) {
			s.put("pdf", pdf);
		}
		// Saved again because subject already saved the lesson before these fields were set.
		s.save();
		return s;
	}

	/** The system download ends with this status and says so by its broadcast. */
	static void downloadEnds(long id, int status) {
		DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
		((ShadowDownloadManager.ShadowRequest) Shadow.extract(shadowOf(dm).getRequest(id))).setStatus(status);
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra("extra_download_id", id));
		// Lets the receiver run before the caller checks the records.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void failedDownloadIsNotShownAndIsTriedAgain() throws Exception {
		CourseDetailTest.signIn();
		AVFile handout = new AVFile("第一讲.pdf", "https://example.com/9.pdf", null);
		// The record is looked up by this object id, not by the file name.
		handout.setObjectId("pdf9");
		LiveSubject s = liveNow(LiveTabTest.course("初级会计实务", 1, 19900, 10), "第一讲", handout);
		DBController db = DBController.getInstance(RuntimeEnvironment.getApplication());
		Intent i = new Intent().putExtra("livesubject", s.toString());
		LiveAutoActivity3 room = Robolectric.buildActivity(LiveAutoActivity3.class, i).setup().get();
		ShadowLooper.idleMainLooper();
		// Download id of the first attempt, kept to prove that the retry queues a new one.
		long first = db.queryPdfById("pdf9").getDownid();

		downloadEnds(first, DownloadManager.STATUS_FAILED);
		// A failed download removes the record entirely.
		assertNull(db.queryPdfById("pdf9"));
		// The room's message stays as it was.
		assertEquals("正在下载", ((TextView) room.findViewById(R.id.msg)).getText().toString());

		// entering the room again downloads the handout again
		Robolectric.buildActivity(LiveAutoActivity3.class, i).setup();
		ShadowLooper.idleMainLooper();
		// The retry writes a new record, in type 0 and with a different download id.
		assertEquals(0, db.queryPdfById("pdf9").getType());
		assertTrue(db.queryPdfById("pdf9").getDownid() != first);
	}

	@Test
	public void docsTabDownloadsAndShowsTheHandout() throws Exception {
		CourseDetailTest.signIn();
		LiveCourse c = LiveTabTest.course("初级会计实务", 1, 19900, 10);
		AVFile handout = new AVFile("第一讲.pdf", "https://example.com/1.pdf", null);
		handout.setObjectId("pdf1");
		LiveSubject withPdf = liveNow(c, "第一讲", handout);
		LiveSubject noPdf = liveNow(c, "第二讲", null);
		DBController db = DBController.getInstance(RuntimeEnvironment.getApplication());

		// a lesson without a handout downloads nothing
		Robolectric.buildActivity(LiveAutoActivity3.class, new Intent().putExtra("livesubject", noPdf.toString())).setup();
		ShadowLooper.idleMainLooper();
		assertNull(db.queryPdfById("1"));

		LiveAutoActivity3 room = Robolectric.buildActivity(LiveAutoActivity3.class,
				new Intent().putExtra("livesubject", withPdf.toString())).setup().get();
		((ViewPager) room.findViewById(R.id.pager)).setCurrentItem(1);
		ShadowLooper.idleMainLooper();
		assertEquals("正在下载", ((TextView) room.findViewById(R.id.msg)).getText().toString());
		Pdf pdf = db.queryPdfById("pdf1");
		// Type 0 while the download is running.
		assertEquals(0, pdf.getType());

		// the system reports the download finished
		downloadEnds(pdf.getDownid(), DownloadManager.STATUS_SUCCESSFUL);
		assertEquals(1, db.queryPdfById("pdf1").getType());
		String shown = AppStart.visibleTexts(room.getWindow().getDecorView()).toString();
		System.out.println("docs tab shows: " + shown);
		// The docs tab names the file by its object id plus .pdf, here pdf1.pdf, not by the AVFile
		// name.
		assertTrue(shown, shown.contains("pdf1.pdf"));

		// Built with no extras, yet it lists the same downloaded file.
		PDFViewActivity viewer = Robolectric.buildActivity(PDFViewActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		assertTrue(AppStart.visibleTexts(viewer.getWindow().getDecorView()).toString().contains("pdf1.pdf"));
		viewer.findViewById(R.id.back).performClick();
		// Back finishes the viewer.
		assertTrue(viewer.isFinishing());
	}
}
