/*
 * Plays a live video stream above an info web page and a share button. initEvent reads the stream
 * URL, fee, game id, game name and share text from the launching Intent. It starts playback only
 * when a user is logged in, and it loads an info page whose address depends on whether the game id
 * is "-5". Player callbacks show or hide the buffering overlay. The controller's clarity choices
 * go through changeUrl, which asks WatchVideoManager for a new stream URL. Message 101 on mHandler
 * switches between fullscreen landscape and portrait, and sets the isFullScreen flag that
 * onBackPressed reads. initEvent uses fields filled by initViews and initData, so both must have
 * run before it.
 */
package com.bw.gamecomb.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;
import com.bw.gamecomb.manager.ShareManager;
import com.bw.gamecomb.manager.UserManager;
import com.bw.gamecomb.manager.WatchVideoManager;
import com.bw.gamecomb.utils.JSInterface;
import com.bw.gamecomb.utils.ToastKit;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

import io.vov.vitamio.LibsChecker;
import io.vov.vitamio.MediaPlayer;
import io.vov.vitamio.widget.MediaController;
import io.vov.vitamio.widget.VideoView;

import java.util.HashMap;

@SuppressLint("NewApi")
public class PlayerPagerActivity extends BaseActivity implements MediaPlayer.OnInfoListener,
		MediaPlayer.OnBufferingUpdateListener {

	private TextView loadRateView; // 缓冲百分比
	private TextView downloadRateView; // 当前下载速率
	private ProgressBar pb; // 进度调
	private WebView infoWebView; // 直播介绍的网页
	private VideoView mVideoView;

	private MediaController mController;

	private RelativeLayout titleView;
	private TextView title_hintTextView;
	private ImageView mBackButton;
	
	private WatchVideoManager mVideoManager;
	private UserManager mUserManager;

	private TextView shareText;
	private RelativeLayout payWindow;
	private TextView payText;
	private ImageButton payButton;
	private LinearLayout payLayout;
	private MediaController.OnSourceChangeLisenter mediaLisenter;
	
	// 播放地址URL
	private String videoPath;
	/**
	 * Holds -1 when the Intent carries no videofee extra.
	 */
	private Integer videoFee;
	private String gameId;
	private String gameName;

	/**
	 * Set only by mHandler's message 101 branches and read by onBackPressed, so back leaves
	 * fullscreen first instead of closing the screen.
	 */
	private boolean isFullScreen = false;
	private Spinner claritySpinner;

	final UMSocialService mShareController = UMServiceFactory
			.getUMSocialService("com.umeng.share");

	/**
	 * Holds the clarity code last applied: 0 normal, 1 high, 3 super, as passed by the controller
	 * listener. changeUrl skips a request for the current code and updates this only after a
	 * successful lookup.
	 */
	private int mCurrentDef; // 当前清晰度
	private RelativeLayout titleLayout;
	UMSocialService scontroller;
	private boolean mShowPayWindow; // 是否显示支付窗口

	@SuppressWarnings("deprecation")
	@Override
	protected void initLayout() {
		
		// 设置该activity全屏显示
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request above must come before setContentView, because Android rejects
		// window feature requests once content is set. The flags below hide the status bar and
		// keep the screen awake during playback.
		setContentView(R.layout.player_page);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}

	@Override
	protected void initViews() {

		mVideoView = (VideoView) findViewById(R.id.video_view);
		pb = (ProgressBar) findViewById(R.id.player_probar);
		downloadRateView = (TextView) findViewById(R.id.download_rate);
		loadRateView = (TextView) findViewById(R.id.load_rate);
		infoWebView = (WebView) findViewById(R.id.game_info_webv);
		mBackButton = (ImageView) findViewById(R.id.video_page_back);
		titleView = (RelativeLayout) findViewById(R.id.title_container);
		title_hintTextView = (TextView) findViewById(R.id.video_title_hint_tvt);
		shareText = (TextView) findViewById(R.id.share_text);
		claritySpinner = (Spinner) findViewById(R.id.media_clarity);
		payWindow = (RelativeLayout) findViewById(R.id.pay_window);
		payButton = (ImageButton) findViewById(R.id.float_pay_button);
		payText = (TextView) findViewById(R.id.pay_text);
		payLayout = (LinearLayout) findViewById(R.id.float_def_corlayout);
		titleLayout = (RelativeLayout) findViewById(R.id.top_title_layout);
		
		// Made visible again only through the controller listener's showTitle callback.
		titleLayout.setVisibility(View.GONE); // 初始化就不显示标题区域
	}

	@Override
	protected void initData() {
		// 检查Vitamio库，未就绪时不初始化
		if (!LibsChecker.checkVitamioLibs(this))
			return;
		
		// If the library check above returns early, these assignments are skipped and both
		// managers stay null; initEvent tests mVideoManager before touching mUserManager.
		mShowPayWindow = false; // 暂时不显示支付窗口
		mVideoManager = GamecombApp.getInstance().getWatchVideoManager();
		mUserManager = GamecombApp.getInstance().getUserManager();
		
		
		// 1 is the code highDef passes, so picking high definition first sends no request.
		mCurrentDef = 1; // 默认情况下是高清
	}

	@SuppressLint("NewApi")
	@Override
	protected void initEvent() {
		// 读取intent中传递的视频路径
		Intent intent = getIntent();
		// Only this value decides whether the page is wired up; a null or empty URL shows a toast
		// and leaves back, share and the info page unset.
		videoPath = intent.getStringExtra("videourl");
		videoFee = intent.getIntExtra("videofee", -1);
		gameId = intent.getStringExtra("gameid");
		gameName = intent.getStringExtra("gamename");
		String shareTitle = intent.getStringExtra("sharetitle");
		String shareContent = intent.getStringExtra("shareDsc");
		
		title_hintTextView.setText(gameName);
		if (videoPath != null && !videoPath.equals("")) {
			Log.d("path"," "+videoPath);
			// 已登录时才开始播放
			if (mVideoManager != null && mUserManager.isAlreadyLogin()) {
				// Without a logged-in user the info page and share still load, but the video view
				// gets no source.
				startVideoPlay(videoPath);
			}
			// Written as a constant-first equals so a missing gameid extra (null) falls to the
			// else branch instead of throwing.
			if ("-5".equals(gameId)) {
				// 这里获取需要显示的资料网站
				webviewShow("http://203.0.113.10:9815/SportsLive/x22-v4.html?sportid="+gameId);
			} else {
				webviewShow("http://203.0.113.10:9815/SportsLive/x2-v4.html?sportid="+gameId);
			}
			
			mBackButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
			
			shareText.setOnClickListener(shareListener);
			// shareListener is attached only in this branch, so scontroller is assigned before any
			// share click can use it.
			scontroller = ShareManager.setUpController(this,mShareController,gameId,shareTitle,shareContent);
			
		} else {
			ToastKit.show(mContext, "获取播放地址失败");
		}
	}

	/**
	 * Applies every setting before loadUrl so the first load already uses them. JavaScript is
	 * enabled and a JSInterface is exposed under the name "JSInterface", so scripts on the loaded
	 * page can call into it.
	 */
	protected void webviewShow(String url) {
		if (url != null && !url.equals("")) {
			WebSettings ws = infoWebView.getSettings();
			ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
			ws.setUseWideViewPort(false);
			ws.setLoadWithOverviewMode(true);
			ws.setJavaScriptEnabled(true);
			ws.setBuiltInZoomControls(false);
			infoWebView.setWebChromeClient(new WebChromeClient());
			infoWebView.setWebViewClient(new MainActivity.GameInfoWebViewClient());
			// 添加js方法
			JSInterface js = new JSInterface(this);
			infoWebView.addJavascriptInterface(js, "JSInterface");
			infoWebView.loadUrl(url); // 加载资料网址
		} else {
			ToastKit.show(mContext,"地址错误");
		}
	}

	// 启动视频播放
	protected void startVideoPlay(String video_path) {
		if (video_path != null && !video_path.equals("")) {
			
			// Maps the controller's callbacks: superDef, highDef and norDef request clarity codes
			// 3, 1 and 0 through changeUrl, while showTitle and hideTitle toggle the top title
			// layout.
			mediaLisenter = new MediaController.OnSourceChangeLisenter() {
				
				@Override
				public void superDef() {
					changeUrl(3);	
				}
				
				@Override
				public void showTitle() {
					titleLayout.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void norDef() {
					changeUrl(0);
				}
				
				@Override
				public void highDef() {
					changeUrl(1);
					
				}
				
				@Override
				public void hideTitle() {
					titleLayout.setVisibility(View.GONE);
				}
			};

			mVideoView.setVideoURI(Uri.parse(video_path));
			
			mController = new MediaController(mContext,mediaLisenter);
			 
			mController.setDefVisibility(true,true,false);
			
			mController.setAnchorView(mVideoView);
			
			mVideoView.setMediaController(mController);
			
			mVideoView.requestFocus();
			
			// Gives the view mHandler, whose message 101 handles the fullscreen and portrait
			// switch.
			mVideoView.setHandler(mHandler);
			
			mVideoView.setOnInfoListener(this);
			
			mVideoView.setOnBufferingUpdateListener(this);
			
			mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
						@Override
						public void onPrepared(MediaPlayer mediaPlayer) {
							// Sets normal playback speed once the stream is prepared.
							mediaPlayer.setPlaybackSpeed(1.0f);
						}
					});
			
			
			// 显示支付浮动窗
			if(mShowPayWindow) {
				showPayFloatWindow();
			}else{
				// With mShowPayWindow false, as initData sets it, the pay window is hidden.
				payWindow.setVisibility(View.GONE);
			}
		} else {
			ToastKit.show(mContext, "直播地址错误");
		}

	}


	/**
	 * 显示支付浮动窗
	 */
	private void showPayFloatWindow() {
		
		// First tap hides the button row and shows payText; tapping payText then only shows a test
		// toast.
		payButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				payLayout.setVisibility(View.GONE);
				payText.setVisibility(View.VISIBLE);
			}
		});
		
		payText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Toast.makeText(mContext, "测试支付界面", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}

	@Override
	public boolean onInfo(MediaPlayer mp, int what, int extra) {
		switch (what) {
		// Hides the whole buffering overlay like buffering end does, but does not call start.
		case -110:
			pb.setVisibility(View.GONE);
			downloadRateView.setVisibility(View.GONE);
			loadRateView.setVisibility(View.GONE);
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_START:
			// The overlay appears only if the video was playing, since that is the case this
			// branch pauses.
			if (mVideoView.isPlaying()) {
				mVideoView.pause();
				pb.setVisibility(View.VISIBLE);
				downloadRateView.setText("");
				downloadRateView.setVisibility(View.VISIBLE);
				loadRateView.setVisibility(View.VISIBLE);
				loadRateView.setText("helleo");
			}
			break;
		case MediaPlayer.MEDIA_INFO_BUFFERING_END:
			pb.setVisibility(View.GONE);
			downloadRateView.setVisibility(View.GONE);
			loadRateView.setVisibility(View.GONE);
			// Resumes playback on every buffering end, whether or not the start branch paused it.
			mVideoView.start();
			break;
		case MediaPlayer.MEDIA_INFO_DOWNLOAD_RATE_CHANGED:
			// For example, extra 256 shows "256kb/s  ".
			downloadRateView.setText(extra + "kb/s" + "  ");
			break;
		}
		// Returns true for every code, including ones the switch does not handle.
		return true;
	}

	@Override
	public void onBufferingUpdate(MediaPlayer mp, int percent) {
		// For example, percent 42 shows "42%". The text is visible only while the buffering
		// overlay is shown.
		loadRateView.setText(percent + "%");
	}

	@Override
	public void onBackPressed() {
		// 全屏时返回只是退出全屏，否则销毁界面
		if (isFullScreen) {
			// isFullScreen is not changed here; only mHandler's portrait branch clears it.
			mVideoView.setFullScreen();
		} else {
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Keeps the info page's JavaScript and timers in step with the activity lifecycle.
		if(infoWebView!=null){
			infoWebView.onPause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if(infoWebView!=null){
			infoWebView.onResume();
		}
		// Logs a "playVideo" analytics event on every resume, including returns from the
		// background.
		MobclickAgent.onEvent(this, "playVideo");
	}
	
	Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 101:
				// 全屏或小屏
				if (msg.arg1 == 0) {
					if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
						setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
						mVideoView.setVideoLayout(1, 0);
						infoWebView.setVisibility(View.GONE);
						titleView.setVisibility(View.GONE);
						isFullScreen = true;
					}
				} else {
					setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
					mVideoView.setVideoLayout(1, 0);
					infoWebView.setVisibility(View.VISIBLE);
					titleView.setVisibility(View.VISIBLE);
					isFullScreen = false;
				}

				break;
			}
		}
	};
	
	// 分享
	private View.OnClickListener shareListener = new View.OnClickListener() {
		public void onClick(View v) {
			// scontroller is assigned in initEvent before this listener is attached.
			scontroller.openShare(PlayerPagerActivity.this, false);
		}
	};

	
	/**
	 * 产生切换清晰度的url
	 * @param rate
	 */
	private void changeUrl(final int rate) {
		// For example, mCurrentDef 1 with highDef selected returns here without a network call.
		if(rate == mCurrentDef){
			return;
		}
		// Needs a numeric gameId, because Integer.valueOf parses it, and a logged-in user whose id
		// is sent along with the requested clarity code.
		mVideoManager.getVideoUrl(this, Integer.valueOf(gameId), mUserManager.getUser().getId()
				,rate, new WatchVideoManager.WatchVideoNotifyResult() {
					
					@Override
					public void notifyResult(String code,HashMap<String, String> result) {
						// mCurrentDef changes only on code "0", so a failed switch can be tried
						// again with the same choice.
						if (code.equals("0")) {
							// 请求直播地址成功播放直播
							mCurrentDef = rate;
							mVideoView.setVideoURI(Uri.parse(result.get("videourl")));
						} else {
							ToastKit.show(getApplicationContext(), "获取直播地址失败");
						}
					}
				});
	}
}
