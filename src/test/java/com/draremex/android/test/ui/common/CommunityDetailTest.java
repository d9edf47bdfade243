/*
 * Tests a feed's detail screen against a local community store. setUp writes feed and comment JSON
 * files into a folder named by the umeng.comm.store property. The test fetches the feeds, opens
 * the detail screen with the first one, checks its header and comment list, and then taps send in
 * each sign-in and input state in turn.
 */
package com.draremex.android.test.ui.common;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.avos.avoscloud.AVUser;
import com.draremex.android.test.R;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.tii.activity.CommunityDetailActivity;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.impl.CommunityFactory;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.nets.responses.FeedsResponse;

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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import net.sourceforge.simcpux.DownloadGuard;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A feed of the question tab's community list, opened as TiFragment opens it: its header, its
 * comments, and posting a comment (after the sign-in the screen asks for).
 */
@RunWith(RobolectricTestRunner.class)
public class CommunityDetailTest {
	@Rule
	public TemporaryFolder store = new TemporaryFolder();

	@Before
	public void setUp() throws Exception {
		System.setProperty("avos.store", store.newFolder("avos").getPath());
		File comm = store.newFolder("comm");
		System.setProperty("umeng.comm.store", comm.getPath());
		// Feed f1 has a "##" suffix in its title and a commentCount of 2; the screen is expected
		// to show the title without the suffix, the publish time as yyyy-MM-dd, and the count as
		// "2".
		write(new File(comm, "feeds.json"), "[{\"id\":\"f1\",\"title\":\"会计分录怎么写##精华\",\"text\":\"有借必有贷\","
				+ "\"media_type\":0,\"publishTime\":\"1700049600000\",\"forwardCount\":5,\"commentCount\":2},"
				+ "{\"id\":\"f2\",\"title\":\"初级报名\",\"text\":\"几月报名\",\"media_type\":0,\"publishTime\":\"1600000000000\"}]");
		// A shared creator fragment appended to every comment record.
		String who = ",\"creator\":{\"id\":\"u9\",\"name\":\"老王\"}";
		// Comments c1 and c3 belong to f1 and c2 to f2, so f1's screen lists two comments.
		write(new File(comm, "comments.json"), "[{\"id\":\"c1\",\"feedId\":\"f1\",\"text\":\"谢谢分享\",\"createTime\":\"2023-11-15 13:00:00\"" + who + "},"
				+ "{\"id\":\"c2\",\"feedId\":\"f2\",\"text\":\"三月\",\"createTime\":\"2023-11-15 14:00:00\"" + who + "},"
				+ "{\"id\":\"c3\",\"feedId\":\"f1\",\"text\":\"学到了\",\"createTime\":\"2023-11-16 09:00:00\"" + who + "}]");
	}

	@After
	public void tearDown() {
		// Clearing the property keeps later tests from reading this test's community files.
		System.clearProperty("umeng.comm.store");
	}

	private static void write(File f, String text) throws Exception {
		FileOutputStream out = new FileOutputStream(f);
		out.write(text.getBytes("UTF-8"));
		out.close();
	}

	@Test
	public void readsAndPostsComments() throws Exception {
		// A one-element array lets the anonymous listener hand the fetched feed back to the test.
		final FeedItem[] first = new FeedItem[1];
		CommunityFactory.getCommSDK(RuntimeEnvironment.getApplication()).fetchRealTimeFeed(new Listeners.FetchListener<FeedsResponse>() {
			public void onStart() {
			}

			public void onComplete(FeedsResponse response) {
				first[0] = ((List<FeedItem>) response.result).get(0);
			}
		});
		// Runs the fetch callback, so the first feed is filled before the screen is opened.
		ShadowLooper.idleMainLooper();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommunityDetailActivity.class);
		intent.putExtra("Feed", first[0]);
		CommunityDetailActivity screen = Robolectric.buildActivity(CommunityDetailActivity.class, intent).setup().get();
		ShadowLooper.idleMainLooper();

		assertEquals("会计分录怎么写", text(screen, R.id.tv_title));
		assertEquals("2023-11-15", text(screen, R.id.tv_time));
		assertEquals("有借必有贷", text(screen, R.id.tv_content));
		assertEquals("2", text(screen, R.id.tv_forum_message));
		ListView list = (ListView) screen.findViewById(R.id.lv);
		// Header views sit in the same adapter, so they are subtracted to count only comments.
		assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
		// Position 1 is the first comment after the single header, and it is the later c3, so the
		// newest comment is listed first.
		assertEquals("学到了", ((Comment) list.getAdapter().getItem(1)).text);

		// nobody signed in: sending opens the sign-in screen
		send(screen);
		assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

		// Saves a user in the local store and signs in with it, so the next send gets past the app
		// sign-in check.
		User user = new User();
		user.put("username", "13800000000");
		user.put("password", "pw");
		user.save();
		AVUser.logInInBackground("13800000000", "pw", null, User.class);
		// signed in to the app but not yet to the community: the screen signs in there
		send(screen);
		// With no community account, the community sign-in fails and the screen shows this toast.
		assertEquals("账号登录社区失败，请稍后再试", ShadowToast.getTextOfLatestToast());

		// an empty comment is refused
		send(screen);
		// This send reaches the input check; with an empty field it is refused.
		assertEquals("请输入评论内容", ShadowToast.getTextOfLatestToast());

		((EditText) screen.findViewById(R.id.et_comment)).setText("借方记增加");
		send(screen);
		// The count rises from 2 to 3, the new comment is listed first and the input field is
		// cleared.
		assertEquals("3", text(screen, R.id.tv_forum_message));
		assertEquals("借方记增加", ((Comment) list.getAdapter().getItem(1)).text);
		assertEquals("", text(screen, R.id.et_comment));
	}

	/** Taps send once the guard's window against repeated taps has passed. */
	private static void send(CommunityDetailActivity screen) throws InterruptedException {
		// Waits a full WINDOW_MS, the shortest wait after which the guard's check, now - last <
		// WINDOW_MS, is false again.
		Thread.sleep(DownloadGuard.WINDOW_MS);
		screen.findViewById(R.id.tv_post).performClick();
		ShadowLooper.idleMainLooper();
	}

	private static String text(CommunityDetailActivity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}
}
