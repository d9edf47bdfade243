/*
 * Runs a camera QR scanner and sends each decoded text to an in-app screen or a web page. onResume
 * and the SurfaceHolder callbacks both lead to initCamera, which opens the camera driver and
 * creates the CaptureActivityHandler. handleDecode receives each decoded result. It records the
 * scan, beeps and vibrates, then picks a route from the "?kd..." marker in the text. Some routes
 * query the backend in the background and open a screen only when a matching record comes back.
 * Routes that need a signed-in user keep the code in pendingQrCode and loginPendingType, and a
 * later QrLoginEvent resumes the lookup.
 */
package com.draremex.android.test.ui.common;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.avos.avoscloud.AVException;
import com.avos.avoscloud.AVObject;
import com.avos.avoscloud.AVQuery;
import com.avos.avoscloud.GetCallback;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.draremex.android.test.AppState;
import com.draremex.android.test.R;
import com.draremex.android.test.base.activity.BaseTitleActivity;
import com.draremex.android.test.domain.Chapter;
import com.draremex.android.test.domain.KdWeb;
import com.draremex.android.test.domain.LiveSubject;
import com.draremex.android.test.domain.QrRule;
import com.draremex.android.test.domain.QrStatistics;
import com.draremex.android.test.domain.TiVod;
import com.draremex.android.test.domain.User;
import com.draremex.android.test.transaction.event.QrLoginEvent;
import com.draremex.android.test.ui.account.LoginActivity;
import com.draremex.android.test.ui.live.activity.LiveAutoActivity3;
import com.draremex.android.test.ui.live.activity.LiveCourseDetailActivity;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForNew;
import com.draremex.android.test.ui.live.activity.VodAutoActivityForTi;
import com.draremex.android.test.ui.shicao.activity.ShiCaoListActivity;
import com.draremex.android.test.ui.tii.activity.ExamDetailActivityForMulit;
import com.draremex.android.test.ui.tii.activity.ExaminationListActivity;
import com.draremex.android.test.ui.video.activity.KnowPointActivity;
import com.draremex.android.test.ui.video.activity.VideoDetail2Activity;
import com.mining.app.zxing.camera.CameraManager;
import com.mining.app.zxing.decoding.CaptureActivityHandler;
import com.mining.app.zxing.decoding.InactivityTimer;
import com.mining.app.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScanqrActivity extends BaseTitleActivity implements
		SurfaceHolder.Callback {
	/**
	 * Null until the camera opens. onPause stops and nulls it, so initCamera builds a new one on
	 * the next resume.
	 */
	private CaptureActivityHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True between surfaceCreated and surfaceDestroyed. It lets onResume open the camera at once
	 * when the surface survived the pause.
	 */
	private boolean hasSurface;
	/**
	 * This and characterSet are reset to null in every onResume and passed to
	 * CaptureActivityHandler as they are.
	 */
	private Vector<BarcodeFormat> decodeFormats;
	private String characterSet;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on each onResume: false whenever the ringer is silent or on vibrate.
	 */
	private boolean playBeep;
	private boolean vibrate;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_scanqr);
		// Paired with the unregister in onDestroy; without it onQrLoginEvent never fires and a
		// scan waiting on login is lost.
		EventBus.getDefault().register(this);
		// Must run before any CameraManager.get() call in initCamera or onPause.
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
		tb.setbackcolor(R.color.black);
		tb.setLeftImageButton(R.drawable.back);
		tb.setTitle("扫一扫");
		tb.hiddenArrow();
	}

	@Override
	protected void onResume() {
		super.onResume();

		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			initCamera(surfaceHolder);
		} else {
			// The surface is not ready yet, so surfaceCreated will open the camera instead.
			surfaceHolder.addCallback(this);
			// Older Android needs push buffers for a camera preview surface; newer releases ignore
			// the setting.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		// Builds the player only once, and only while playBeep is true.
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The handler is stopped and dropped before the driver closes, so no decoding runs against
		// a released camera.
		if (captureHandler != null) {
			captureHandler.quitSynchronously();
			captureHandler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();

		// unregister event bus
		EventBus.getDefault().unregister(this);
	}

	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.onActivity();
		playBeepAndVibrate();
		resultText = rawResult.getText();

		// An empty decode only shows a toast, and the scanner stays open.
		if (resultText.equals("")) {
			Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
		} else {
			QrStatistics qrStatistics = new QrStatistics();
			qrStatistics.setUrl(resultText);
			// Every non-empty scan is recorded, whichever route follows.
			qrStatistics.saveEventually();

			if (resultText.contains("?kdvideo")) {
				String[] strstr = resultText.split("\\?");
				pendingQrCode = strstr[strstr.length - 1];
				// With no user, LoginActivity opens and type 2 is remembered; onQrLoginEvent later
				// runs openQrRule with the same code.
				if (null == User.getCurrentUser()) {
					startActivity(new Intent(this, LoginActivity.class));
					loginPendingType = 2;
				} else {
					openQrRule(pendingQrCode);
				}

			} else if (resultText.contains("?kdti")) {
				String[] strstr = resultText.split("\\?");
				String indexstr = strstr[strstr.length - 1];
				// Only the exact codes kdti0, kdti1 and kdti2 open native screens, and they don't
				// finish the scanner. Any other kdti text opens the whole scanned string in
				// WebActivity.
				if (indexstr.equals("kdti0")) {
					Intent iti0 = new Intent(getActivityContext(),
							ExamDetailActivityForMulit.class);;
					iti0.putExtra("kemu", "0");
					startActivity(iti0);

				} else if (indexstr.equals("kdti1")) {
					openActivity(ShiCaoListActivity.class);

				} else if (indexstr.equals("kdti2")) {
					Intent iti0 = new Intent(getActivityContext(),
							ExamDetailActivityForMulit.class);;
					iti0.putExtra("kemu", "2");
					startActivity(iti0);

				} else {
					String url = resultText;

					Intent intent = new Intent(this, WebActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
					finish();
				}
			} else if (resultText.contains("?kdnmst")) {
				String[] strstr = resultText.split("\\?");
				String indexstr = strstr[strstr.length - 1];

				// Same pattern as kdti: kdnmst0 to kdnmst2 map to selectCategory 0 to 2 with a
				// matching title, and anything else falls back to the web view.
				if (indexstr.equals("kdnmst0")) {

					Intent iti0 = new Intent(getActivityContext(),
							ExaminationListActivity.class);
					iti0.putExtra("title", "会计基础");
					iti0.putExtra("selectCategory", 0);
					startActivity(iti0);
				} else if (indexstr.equals("kdnmst1")) {
					Intent iti0 = new Intent(getActivityContext(),
							ExaminationListActivity.class);
					iti0.putExtra("title", "会计电算化");
					iti0.putExtra("selectCategory", 1);
					startActivity(iti0);

				} else if (indexstr.equals("kdnmst2")) {
					Intent iti0 = new Intent(getActivityContext(),
							ExaminationListActivity.class);
					iti0.putExtra("title", "财经法规");
					iti0.putExtra("selectCategory", 2);
					startActivity(iti0);
				} else {
					String url = resultText;
					Intent intent = new Intent(this, WebActivity.class);
					intent.putExtra("url", url);
					startActivity(intent);
					finish();
				}

			} else if (resultText.contains("?kdrx")) {
				String[] strstr = resultText.split("\\?");
				pendingQrCode = strstr[strstr.length - 1];
				// Same login gating as kdvideo, but with type 3 and openTiVod.
				if (null == User.getCurrentUser()) {
					startActivity(new Intent(this, LoginActivity.class));
					loginPendingType = 3;
				} else {
					openTiVod(pendingQrCode);
				}
			} else if (resultText.contains("?kdweb")) {
				// kdweb needs no login; the code is looked up directly.
				String[] strstr = resultText.split("\\?");
				pendingQrCode = strstr[strstr.length - 1];
				openKdWeb(pendingQrCode);
			}

			else {
				String url = resultText;

				// Any text without a known marker is treated as a URL and the scanner finishes.
				Intent intent = new Intent(this, WebActivity.class);
				intent.putExtra("url", url);
				startActivity(intent);
				finish();
			}
		}

	}

	/**
	 * Only 2 and 3 are ever assigned here; onQrLoginEvent reads this value together with
	 * pendingQrCode.
	 */
	private int loginPendingType = 0; // 0-未操作 2-kdvideo 3-kdrx
	private String pendingQrCode = "";

	/**
	 * Looks up the first TiVod whose yqcode equals the code. A match opens VodAutoActivityForTi
	 * with the record's string form and finishes the scanner. An error or no match does nothing,
	 * and the scanner stays open.
	 */
	private void openTiVod(String code) {
		AVQuery<TiVod> query = QrRule.getQuery(TiVod.class);
		query.whereEqualTo("yqcode", code);
		query.getFirstInBackground(new GetCallback() {
			@Override
			public void done(AVObject avObject, AVException avException) {
				TiVod tiVod = (TiVod) avObject;
				handleTiVod(tiVod, avException);
			}

			public void handleTiVod(TiVod tiVod, AVException avException) {
				if (null == avException) {
					if (null != tiVod) {
						Intent intent = new Intent(ScanqrActivity.this,
								VodAutoActivityForTi.class);
						intent.putExtra("tivod", tiVod.toString());
						ScanqrActivity.this.startActivity(intent);
						finish();
					}
				}
			}
		});

	}

	/**
	 * Matches KdWeb by yqcode and opens the record's url in WebActivity. Errors and misses are
	 * silently ignored.
	 */
	private void openKdWeb(String code) {
		AVQuery<KdWeb> query = KdWeb.getQuery(KdWeb.class);
		query.whereEqualTo("yqcode", code);
		query.getFirstInBackground(new GetCallback() {
			@Override
			public void done(AVObject avObject, AVException avException) {
				KdWeb webItem = (KdWeb) avObject;
				handleKdWeb(webItem, avException);
			}

			public void handleKdWeb(KdWeb webItem, AVException avException) {
				if (null == avException) {
					if (null != webItem) {
						Intent intent = new Intent(ScanqrActivity.this,
								WebActivity.class);
						intent.putExtra("url", webItem.getUrl());
						ScanqrActivity.this.startActivity(intent);
						finish();
					}
				}
			}
		});
	}

	/**
	 * Matches QrRule on its index field. NETWORK_ELSE_CACHE falls back to a cached result when the
	 * network call fails.
	 */
	private void openQrRule(String code) {
		AVQuery<QrRule> query = QrRule.getQuery(QrRule.class);
		query.setCachePolicy(AVQuery.CachePolicy.NETWORK_ELSE_CACHE);
		// The includes fetch the linked objects along with the rule. Case 3 reads
		// livesubject.liveCourse, so it depends on the nested include.
		query.include("knowledge");
		query.include("chapter");
		query.include("livesubject");
		query.include("livesubject.liveCourse");
		query.whereEqualTo("index", code);
		query.getFirstInBackground(new GetCallback() {
			@Override
			public void done(AVObject avObject, AVException avException) {
				QrRule qrRule = (QrRule) avObject;
				handleQrRule(qrRule, avException);
			}

			public void handleQrRule(QrRule qrRule, AVException avException) {
				if (null == avException) {
					if (null != qrRule) {
						// Types 0 to 4 each open a different screen and finish the scanner. Any
						// other type leaves the scanner open.
						switch (qrRule.getType()) {
						case 0: {
							// 知识点视频
							AppState.currentKnowledgePoint = qrRule
									.getKnowledgepoint();
							String objectId = AppState.currentKnowledgePoint
									.getObjectId();
							Intent intent = new Intent(ScanqrActivity.this,
									VideoDetail2Activity.class);
							intent.putExtra("objectId", objectId);
							ScanqrActivity.this.startActivity(intent);
							finish();
						}
							break;
						case 1: {
							// 章节知识点
							Chapter chapter = qrRule.getChapter();
							Intent intent = new Intent(ScanqrActivity.this,
									KnowPointActivity.class);
							// indexId is unboxed to an int extra named data.
							intent.putExtra("data", chapter.getIndexId().intValue()); // indexId
							intent.putExtra("courseId", chapter.getParentId());
							intent.putExtra("title", chapter.getContent());
							ScanqrActivity.this.startActivity(intent);
							finish();
						}
							break;
						case 2: {
							Intent intent = new Intent(ScanqrActivity.this,
									VodAutoActivityForNew.class);
							intent.putExtra("livesubject", qrRule
									.getLivesubject().toString());
							intent.putExtra("yanzheng", true);
							ScanqrActivity.this.startActivity(intent);
							finish();
						}
							break;
						case 3: {
							// 课程详情
							Intent intent = new Intent(ScanqrActivity.this,
									LiveCourseDetailActivity.class);
							intent.putExtra("livecourse", qrRule
									.getLivesubject().getLiveCourse()
									.toString());

							ScanqrActivity.this.startActivity(intent);
							finish();
						}
							break;
						case 4: {
							// 直播详情
							LiveSubject item = qrRule.getLivesubject();
							Intent intent = new Intent(ScanqrActivity.this,
									LiveAutoActivity3.class);
							intent.putExtra("yanzheng", true);
							intent.putExtra("livesubject", item.toString());
							ScanqrActivity.this.startActivity(intent);
							finish();
						}
							break;

						default:
							break;
						}
					}
				}
			}
		});
	}

	/**
	 * Holds the text of the most recent decode.
	 */
	String resultText = "";

	/**
	 * An IOException returns with no handler, so nothing is decoded. Any RuntimeException is
	 * treated as a refused camera permission and shows a dialog. The handler is created only when
	 * none exists.
	 */
	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.get().openDriver(surfaceHolder);
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			showCancelableLoadingDialogWithText("您拒绝了口袋会计使用摄像头，想要扫描，快去设置中心更改设置吧!");
			return;
		}
		if (captureHandler == null) {
			captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {

	}

	/**
	 * The guard stops a repeated callback from opening the camera twice.
	 */
	public void surfaceCreated(SurfaceHolder holder) {
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	/**
	 * Cleared so the next onResume waits for a fresh surfaceCreated.
	 */
	public void surfaceDestroyed(SurfaceHolder holder) {
		hasSurface = false;

	}

	/**
	 * Returns the viewfinder view held by this screen.
	 */
	public ViewfinderView onSuccess2() {
		return viewfinderView;
	}

	/**
	 * Returns the capture handler, which is null while the camera is closed.
	 */
	public Handler onFailure2() {
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	/**
	 * Loads the raw beep resource into a prepared player at BEEP_VOLUME on the music stream, which
	 * the volume keys then control. If loading fails, the player is set to null, so
	 * playBeepAndVibrate stays silent.
	 */
	private void initBeepSound() {
		if (playBeep && mediaPlayer == null) {
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepCompletionListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(
					R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(),
						file.getStartOffset(), file.getLength());
				file.close();
				mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
				mediaPlayer.prepare();
			} catch (IOException e) {
				mediaPlayer = null;
			}
		}
	}

	/**
	 * Vibration length in milliseconds for each successful decode.
	 */
	private static final long VIBRATE_DURATION_MS = 200L;

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION_MS);
		}
	}

	private static final float BEEP_VOLUME = 0.10f;

	/**
	 * Rewinds the beep after it ends, so the next start() plays it from the beginning.
	 */
	private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	/**
	 * Resumes the lookup saved before login: type 2 reruns openQrRule and type 3 reruns openTiVod,
	 * both with pendingQrCode.
	 */
	@Subscribe
	public void onQrLoginEvent(QrLoginEvent event) {
		if (loginPendingType == 2) {
			openQrRule(pendingQrCode);
		}
		if (loginPendingType == 3) {
			openTiVod(pendingQrCode);
		}
	}
}
