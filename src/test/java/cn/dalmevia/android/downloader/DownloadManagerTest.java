/*
 * Robolectric tests of the download manager: what it loads from stored rows, a full download from
 * a local HttpServer, and pausing when the service is destroyed. Each test points the backend
 * store at a fresh temporary folder and sets the current user id to "me" through PreferenceUtils.
 * Tear-down clears the static manager and database singletons, so every test builds new ones from
 * its own store.
 */
package cn.dalmevia.android.downloader;

import android.content.Context;

import com.draremex.android.test.base.utils.PreferenceUtils;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import cn.dalmevia.android.downloader.db.DBController;
import cn.dalmevia.android.downloader.domain.DownloadInfo;
import cn.dalmevia.android.downloader.domain.DownloadStatus;
import cn.dalmevia.android.downloader.service.DownloadService;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/**
 * The download list of the "me" screen: what the manager loads for the current user, and a video
 * fetched over HTTP into its path.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private Context context;

	@Before
	public void setUp() throws IOException {
		System.setProperty("avos.store", tmp.newFolder("avos").getAbsolutePath());
		context = RuntimeEnvironment.getApplication();
		// "me" is the uid that the first test's rows are matched against; the row saved for
		// "other" must be left out.
		PreferenceUtils.getInstance(context).setRandom("me");
	}

	@After
	public void tearDown() {
		// Without these resets, the next test's getDownloadManager and getInstance calls would
		// return objects built from the previous test's store.
		DownloadService.DOWNLOAD_MANAGER = null;
		DBController.instance = null;
	}

	@Test
	public void loadsOnlyTheUsersUnfinishedDownloadsWhoseFilesExist() throws IOException {
		DBController db = DBController.getInstance(context);
		// Rows cover each filter case: 1 is unfinished with its file present, 2 belongs to another
		// user, 3 points at a file that was never created, 4 is done, and 5 is waiting; the last
		// argument sets cTime.
		db.saveNewDownloadInfo(info(1, "me", DownloadStatus.LOADING, tmp.newFile("1"), 20));
		db.saveNewDownloadInfo(info(2, "other", DownloadStatus.PAUSE, tmp.newFile("2"), 30));
		db.saveNewDownloadInfo(info(3, "me", DownloadStatus.PAUSE, new File(tmp.getRoot(), "gone"), 40));
		db.saveNewDownloadInfo(info(4, "me", DownloadStatus.DONE, tmp.newFile("4"), 50));
		db.saveNewDownloadInfo(info(5, "me", DownloadStatus.WAITING, tmp.newFile("5"), 10));

		DownloadManager manager = DownloadService.getDownloadManager(context);

		List<DownloadInfo> loading = manager.getDownloadingInfo();
		// Only 5 and 1 remain, and 5 (cTime 10) comes before 1 (cTime 20); rows 2, 3 and 4 are
		// excluded for their user, their missing file and their DONE status.
		assertArrayEquals(new int[] { 5, 1 }, ids(loading));
		// Loaded unfinished downloads come back paused, whether they were stored as LOADING or as
		// WAITING.
		assertEquals(DownloadStatus.PAUSE, loading.get(0).getStatus());
		assertEquals(DownloadStatus.PAUSE, loading.get(1).getStatus());
		assertArrayEquals(new int[] { 4 }, ids(manager.getDownloadInfo()));
		// Row 3, whose file is missing, is no longer in the database after the manager loads,
		// while the other user's row 2 is kept.
		assertArrayEquals(new int[] { 1, 2, 4, 5 }, ids(db.query(DownloadInfo.class)));
	}

	@Test
	public void downloadsTheFileAndMovesItToTheFinishedList() throws Exception {
		final byte[] video = new byte[100000];
		// A known fill value and length let the file size on disk confirm that the whole body
		// arrived.
		Arrays.fill(video, (byte) 7);
		// Port 0 lets the system pick a free port, which is read back to build the URL.
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/v.mp4", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				exchange.sendResponseHeaders(200, video.length);
				OutputStream out = exchange.getResponseBody();
				out.write(video);
				out.close();
			}
		});
		server.start();
		try {
			// The course subfolder does not exist beforehand, so the download has to create it.
			File target = new File(tmp.getRoot(), "course/7.mp4");
			DownloadInfo info = info(7, "me", DownloadStatus.NOT_DOWNLOAD, target, 1);
			info.setUrl("http://localhost:" + server.getAddress().getPort() + "/v.mp4");
			DownloadManager manager = DownloadService.getDownloadManager(context);

			manager.add(info);
			// the download thread reports back through the main looper
			for (int i = 0; i < 200 && !manager.getDownloadingInfo().isEmpty(); i++) {
				Thread.sleep(50);
				ShadowLooper.idleMainLooper();
			}

			assertEquals(DownloadStatus.DONE, info.getStatus());
			assertEquals(video.length, target.length());
			assertEquals(0, manager.getDownloadingInfo().size());
			assertArrayEquals(new int[] { 7 }, ids(manager.getDownloadInfo()));
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void closingTheServicePausesTheRunningAndTheWaitingDownload() throws Exception {
		// The latch keeps the server's response open, so the first download stays LOADING while
		// the second is added.
		final CountDownLatch release = new CountDownLatch(1);
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
		server.createContext("/v.mp4", new HttpHandler() {
			@Override
			public void handle(HttpExchange exchange) throws IOException {
				// The headers announce 100000 bytes, but no body is sent until the latch is
				// released, so the client blocks while reading.
				exchange.sendResponseHeaders(200, 100000);
				try {
					release.await(10, TimeUnit.SECONDS);
				} catch (InterruptedException e) {
				}
				exchange.close();
			}
		});
		server.start();
		try {
			String url = "http://localhost:" + server.getAddress().getPort() + "/v.mp4";
			DownloadInfo first = info(1, "me", DownloadStatus.NOT_DOWNLOAD, new File(tmp.getRoot(), "1.mp4"), 1);
			DownloadInfo second = info(2, "me", DownloadStatus.NOT_DOWNLOAD, new File(tmp.getRoot(), "2.mp4"), 2);
			first.setUrl(url);
			second.setUrl(url);
			DownloadManager manager = DownloadService.getDownloadManager(context);
			manager.add(first);
			// Waits up to 100 × 50 ms for the first download to reach LOADING.
			for (int i = 0; i < 100 && first.getStatus() != DownloadStatus.LOADING; i++) {
				Thread.sleep(50);
			}
			Thread.sleep(600); // past the manager's guard against quick repeated taps
			manager.add(second);
			// The second download waits while the first is running.
			assertEquals(DownloadStatus.WAITING, second.getStatus());

			// A separate service instance is created and destroyed; its destroy pauses both
			// downloads of the shared manager.
			Robolectric.buildService(DownloadService.class).create().destroy();
			// Runs whatever the destroy posted to the main looper before the statuses are checked.
			ShadowLooper.idleMainLooper();

			assertEquals(DownloadStatus.PAUSE, first.getStatus());
			assertEquals(DownloadStatus.PAUSE, second.getStatus());
			assertEquals(0, manager.getDownloadingSize());
		} finally {
			// Releasing the latch first lets the blocked handler return at once instead of waiting
			// out its 10 s timeout.
			release.countDown();
			server.stop(0);
		}
	}

	/**
	 * Builds a row with a path and a cTime; the cTime decides the order in which unfinished rows
	 * are listed.
	 */
	private static DownloadInfo info(int id, String uid, DownloadStatus status, File file, long cTime) {
		DownloadInfo info = new DownloadInfo();
		info.setId(id);
		info.setUid(uid);
		info.setStatus(status);
		info.setPath(file.getAbsolutePath());
		info.setName("视频" + id);
		info.setcTime(cTime);
		return info;
	}

	private static int[] ids(List<DownloadInfo> list) {
		int[] ids = new int[list.size()];
		for (int i = 0; i < ids.length; i++) {
			ids[i] = list.get(i).getId();
		}
		return ids;
	}
}
