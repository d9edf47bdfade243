// Stand-in for the community SDK: a small local community. Feeds, comments and the signed-in user are JSON files (feeds.json, comments.json, user.json) in the folder named by system property umeng.comm.store (default: umeng_comm in the app's files dir); what is posted is written there and comes back on the next fetch. Callbacks run on the main thread.
package com.umeng.comm.core;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.beans.ImageItem;
import com.umeng.comm.core.beans.Source;
import com.umeng.comm.core.listeners.Listeners;
import com.umeng.comm.core.login.LoginListener;
import com.umeng.comm.core.nets.responses.CommentResponse;
import com.umeng.comm.core.nets.responses.FeedsResponse;
import com.umeng.comm.core.nets.responses.PostCommentResponse;
import com.umeng.comm.core.nets.responses.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class CommunitySDK {

	public static final int NO_ERROR = 0;
	public static final int ERR_NOT_LOGGED_IN = 1;
	public static final int ERR_BAD_REQUEST = 2;
	public static final int PAGE_SIZE = 20;

	private static final String FEEDS_PAGE = "umengcomm://feeds?page=";
	private static final String COMMENTS_PAGE = "umengcomm://comments?feed=%s&page=%d";

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private final Object lock = new Object();

	public CommunitySDK(Context context) {
		Context app = context.getApplicationContext();
		this.context = app != null ? app : context;
	}

	public void loginToUmengServer(Context context, final CommUser user, final LoginListener listener) {
		listener.onStart();
		// Any user with a non-empty id is accepted and written to user.json with no server
		// involved; any other user gets ERR_BAD_REQUEST and a null user.
		final boolean valid = user != null && user.id != null && !user.id.isEmpty();
		if (valid) {
			synchronized (lock) {
				write("user.json", userToJson(user).toString());
			}
		}
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(valid ? NO_ERROR : ERR_BAD_REQUEST, valid ? user : null);
			}
		});
	}

	/** The community user signed in on this device, or null. */
	public CommUser getLoginUser() {
		synchronized (lock) {
			String text = read("user.json");
			if (text == null) return null;
			try {
				return userFromJson(new JSONObject(text));
			} catch (JSONException e) {
				throw new IllegalStateException("user.json: " + e.getMessage(), e);
			}
		}
	}

	public void fetchRealTimeFeed(Listeners.FetchListener<FeedsResponse> listener) {
		listener.onStart();
		deliver(listener, feedsPage(1));
	}

	public void fetchFeedComments(String feedId, Listeners.FetchListener<CommentResponse> listener) {
		listener.onStart();
		deliver(listener, commentsPage(feedId, 1));
	}

	/** Loads the page a response's nextPageUrl names. */
	public <T> void fetchNextPageData(String url, Class<T> type, Listeners.FetchListener<T> listener) {
		listener.onStart();
		Uri uri = url == null ? null : Uri.parse(url);
		String page = uri == null ? null : uri.getQueryParameter("page");
		Object response;
		if (page != null && type == FeedsResponse.class && "feeds".equals(uri.getHost())) {
			response = feedsPage(Integer.parseInt(page));
		} else if (page != null && type == CommentResponse.class && "comments".equals(uri.getHost())) {
			response = commentsPage(uri.getQueryParameter("feed"), Integer.parseInt(page));
		} else {
			Response<List<Object>> bad;
			try {
				bad = (Response<List<Object>>) type.newInstance();
			} catch (Exception e) {
				throw new IllegalArgumentException("not a page response: " + type, e);
			}
			bad.errCode = ERR_BAD_REQUEST;
			bad.errMsg = "no such page: " + url;
			bad.result = new ArrayList<Object>();
			response = bad;
		}
		deliver(listener, type.cast(response));
	}

	public void postCommentforResult(Comment comment, Listeners.FetchListener<PostCommentResponse> listener) {
		listener.onStart();
		PostCommentResponse response = new PostCommentResponse();
		CommUser user = getLoginUser();
		if (user == null) {
			response.errCode = ERR_NOT_LOGGED_IN;
			response.errMsg = "not logged in";
		} else if (comment.feedId == null || comment.text == null || comment.text.isEmpty()) {
			response.errCode = ERR_BAD_REQUEST;
			response.errMsg = "comment needs a feed and a text";
		} else {
			comment.id = UUID.randomUUID().toString();
			comment.creator = user;
			comment.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
			synchronized (lock) {
				JSONArray comments = readArray("comments.json");
				comments.put(commentToJson(comment));
				write("comments.json", comments.toString());
				addToFeedCount(comment.feedId, "commentCount");
			}
			response.result = comment;
		}
		deliver(listener, response);
	}

	/** Counts one more share of the feed (its forwardCount). */
	public void sendFeedShareAnalysis(String feedId, String platform) {
		// The platform argument is ignored; the share only raises forwardCount of the feed in
		// feeds.json, and a feed id not found there changes nothing.
		synchronized (lock) {
			addToFeedCount(feedId, "forwardCount");
		}
	}

	private <T> void deliver(final Listeners.FetchListener<T> listener, final T response) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				listener.onComplete(response);
			}
		});
	}

	/** Feeds newest first by publishTime. */
	private FeedsResponse feedsPage(int page) {
		List<FeedItem> all = new ArrayList<FeedItem>();
		synchronized (lock) {
			JSONArray feeds = readArray("feeds.json");
			for (int i = 0; i < feeds.length(); i++) all.add(feedFromJson(feeds.optJSONObject(i)));
		}
		Collections.sort(all, new Comparator<FeedItem>() {
			@Override
			public int compare(FeedItem a, FeedItem b) {
				return Long.compare(millis(b.publishTime), millis(a.publishTime));
			}
		});
		FeedsResponse response = new FeedsResponse();
		response.result = pageOf(all, page);
		// With 45 feeds, page 2 links to page 3, and page 3 (feeds 41 to 45) gets no link because
		// 60 is not below 45.
		if (page * PAGE_SIZE < all.size()) response.nextPageUrl = FEEDS_PAGE + (page + 1);
		return response;
	}

	/** A feed's comments, the latest posted first. */
	private CommentResponse commentsPage(String feedId, int page) {
		List<Comment> all = new ArrayList<Comment>();
		synchronized (lock) {
			JSONArray comments = readArray("comments.json");
			for (int i = comments.length() - 1; i >= 0; i--) {
				Comment comment = commentFromJson(comments.optJSONObject(i));
				if (comment.feedId != null && comment.feedId.equals(feedId)) all.add(comment);
			}
		}
		CommentResponse response = new CommentResponse();
		response.result = pageOf(all, page);
		if (page * PAGE_SIZE < all.size()) response.nextPageUrl = String.format(Locale.US, COMMENTS_PAGE, Uri.encode(feedId), page + 1);
		return response;
	}

	private static <T> List<T> pageOf(List<T> all, int page) {
		int from = Math.min(all.size(), Math.max(0, (page - 1) * PAGE_SIZE));
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
	}

	private void addToFeedCount(String feedId, String key) {
		JSONArray feeds = readArray("feeds.json");
		for (int i = 0; i < feeds.length(); i++) {
			JSONObject feed = feeds.optJSONObject(i);
			if (feed != null && feedId != null && feedId.equals(feed.optString("id"))) {
				try {
					feed.put(key, feed.optInt(key) + 1);
				} catch (JSONException e) {
					throw new IllegalStateException(e);
				}
				write("feeds.json", feeds.toString());
				return;
			}
		}
	}

	private static long millis(String publishTime) {
		try {
			return Long.parseLong(publishTime);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String str(JSONObject o, String key) {
		return o.isNull(key) ? null : o.optString(key);
	}

	private static FeedItem feedFromJson(JSONObject o) {
		FeedItem feed = new FeedItem();
		feed.id = str(o, "id");
		feed.title = str(o, "title");
		feed.text = str(o, "text");
		feed.rich_content = str(o, "rich_content");
		feed.media_type = o.optInt("media_type");
		feed.publishTime = str(o, "publishTime");
		feed.forwardCount = o.optInt("forwardCount");
		feed.commentCount = o.optInt("commentCount");
		feed.likeCount = o.optInt("likeCount");
		JSONArray images = o.optJSONArray("imageUrls");
		for (int i = 0; images != null && i < images.length(); i++) {
			ImageItem image = new ImageItem();
			image.originImageUrl = images.optString(i);
			feed.imageUrls.add(image);
		}
		return feed;
	}

	private static Comment commentFromJson(JSONObject o) {
		Comment comment = new Comment();
		comment.id = str(o, "id");
		comment.feedId = str(o, "feedId");
		comment.text = str(o, "text");
		comment.createTime = str(o, "createTime");
		JSONObject creator = o.optJSONObject("creator");
		if (creator != null) comment.creator = userFromJson(creator);
		return comment;
	}

	private static JSONObject commentToJson(Comment comment) {
		try {
			return new JSONObject().put("id", comment.id).put("feedId", comment.feedId).put("text", comment.text)
					.put("createTime", comment.createTime).put("creator", userToJson(comment.creator));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private static CommUser userFromJson(JSONObject o) {
		CommUser user = new CommUser();
		user.id = str(o, "id");
		user.name = str(o, "name");
		String source = str(o, "source");
		user.source = source == null ? null : Source.valueOf(source);
		return user;
	}

	private static JSONObject userToJson(CommUser user) {
		try {
			return new JSONObject().put("id", user.id).put("name", user.name)
					.put("source", user.source == null ? null : user.source.name());
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	private File storeDir() {
		String dir = System.getProperty("umeng.comm.store");
		return dir != null ? new File(dir) : new File(context.getFilesDir(), "umeng_comm");
	}

	private JSONArray readArray(String name) {
		String text = read(name);
		try {
			return text == null ? new JSONArray() : new JSONArray(text);
		} catch (JSONException e) {
			throw new IllegalStateException(name + ": " + e.getMessage(), e);
		}
	}

	private String read(String name) {
		File file = new File(storeDir(), name);
		if (!file.isFile()) return null;
		try {
			InputStream in = new FileInputStream(file);
			try {
				byte[] data = new byte[(int) file.length()];
				int n = 0;
				while (n < data.length) {
					int r = in.read(data, n, data.length - n);
					if (r < 0) break;
					n += r;
				}
				return new String(data, 0, n, "UTF-8");
			} finally {
				in.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + file, e);
		}
	}

	private void write(String name, String text) {
		File dir = storeDir();
		dir.mkdirs();
		File file = new File(dir, name);
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				out.write(text.getBytes("UTF-8"));
			} finally {
				out.close();
			}
		} catch (IOException e) {
			throw new IllegalStateException("cannot write " + file, e);
		}
	}
}
