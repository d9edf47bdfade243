/*
 * Holds string keys, request codes, fixed settings and public static fields that screens read and
 * write directly. The fields are plain statics with no accessors or locking. They keep their
 * values only while the process lives and go back to these initializers after a restart.
 */
package com.draremex.android.test;

import com.draremex.android.test.domain.Course;
import com.draremex.android.test.domain.DoRecord;
import com.draremex.android.test.domain.Exchange;
import com.draremex.android.test.domain.KnowledgePoint;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.NewSubject;
import com.draremex.android.test.domain.StudyPlan;
import com.draremex.android.test.domain.Subject;
import com.draremex.android.test.domain.TestInfo;
import com.draremex.android.test.domain.XiaodaiNotice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys, request codes and the state that the screens share while the app runs.
 */
public class AppState {

	public static final String DEFAULT_CHANNEL = "official";
	public static final String NO_ID = "";

	/**
	 * These keys carry the package name so they do not clash with other apps' actions and extras.
	 */
	public static final String ACTION_REFRESH_STUDY = "com.draremex.android.test.ACTION_REFRESH_STUDY";
	public static final String REFRESH_DATA_KEY = "com.draremex.android.test.REFRESH_DATA";
	public static final String SELECTED_INDEX_KEY = "selected_index";
	public static final String SELECT_INDEX_ID_KEY = "select_index_id";
	public static final String SELECT_TITLE_KEY = "select_title";
	public static final String TITLE_PREFIX_KEY = "title_prefix";
	public static final String TYPE_KEY = "type";
	public static final int STATUS_ACTIVE = 1;

	public static final int DEFAULT_PAGE = 1;
	public static final int DEFAULT_TAB = 2;
	/**
	 * Distinct values so onActivityResult can tell which request returned.
	 */
	public static final int REQUEST_CODE_A = 1;
	public static final int REQUEST_CODE_B = 2;
	public static final int REQUEST_CODE_C = 3;

	// Bounds of the random verification code.
	public static final int DELAY_MS = 1000;
	public static final int TIMEOUT_MS = 9999;

	// Reward added to the user's balance for the first and the later shares of a day.
	public static final double SCALE_MIN = 1;
	public static final double SCALE_MAX = 0.5;

	public static final String INVITE_CODE_URL = "http://localhost/invite";
	public static final String VIEWER_URL_B = "http://localhost/download";
	/**
	 * Not final, unlike the two URLs above, so it can be replaced at run time.
	 */
	public static String VIEWER_URL_A = "http://localhost/share";

	/**
	 * Also writable at run time.
	 */
	public static String DEFAULT_SUBJECT_NAME = "";

	/** Night mode. */
	public static boolean isPaused = false;
	/** Font mode, 0 to 2. */
	public static int STATE_ZERO = 0;
	public static int fontSize = 0;
	public static int fontSizeLevel = 0;

	public static boolean isLoaded;
	public static boolean isLoggedIn;
	/**
	 * Starts true, unlike the other flags, which start false.
	 */
	public static boolean isNetworkReady = true;
	public static boolean isRefreshing;
	public static boolean isSyncDone;
	public static boolean isSyncing;

	public static String lastMessage = "";
	public static String lastKeyword = "";
	public static String lastSelectedValue = "";
	public static String pendingTitle = "";
	public static String searchKeyword = "";
	public static String selectedName = "";
	/**
	 * Boxed, so a later assignment may leave it null even though it starts at 0.
	 */
	public static Integer selectedCount = 0;
	public static int retryCount;

	/**
	 * The collections are created here so callers can add to them without a null check;
	 * liveSubjects below starts null and must be checked.
	 */
	public static List<DoRecord> doRecords = new ArrayList<DoRecord>();
	public static Map<String, DoRecord> doRecordMap = new HashMap<String, DoRecord>();
	public static Map<String, String> optionMap = new HashMap<String, String>();
	public static Map<String, String> stringCache = new HashMap<String, String>();

	public static List<Course> courses = new ArrayList<Course>();
	public static List<StudyPlan> studyPlans = new ArrayList<StudyPlan>();
	public static List<Subject> subjects = new ArrayList<Subject>();
	public static List<NewSubject> newSubjects = new ArrayList<NewSubject>();
	public static List<LiveSubject> liveSubjects;

	/**
	 * These current-object fields start null until a screen sets them.
	 */
	public static KnowledgePoint currentKnowledgePoint;
	public static KnowledgePoint knowledgePoint;
	public static LiveSubject currentLiveSubject;
	public static XiaodaiNotice notice;
	public static TestInfo currentUserInfo;
	public static Exchange currentExchange;
}
