/*
 * Runs the main screen, which pairs a slide-out user menu with a WebView showing a game
 * information page for the current user. onCreate sets up push and update checks and injects the
 * views. With a network it wires the listeners and the web page; without one it hands off to
 * NoNetActivity. Login state from UserManager drives refreshMenuData, which runs on every resume
 * and after the login, profile and collection screens return, and which reloads the page through
 * showwebview only when the logged-in user id changes. The page calls back through a JavaScript
 * object to play video, trigger auto-login or open another screen, and logout clears the saved
 * credentials that autoLogin reads.
 */
package com.bw.gamecomb.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;
import com.bw.gamecomb.adapter.RedEntry;
import com.bw.gamecomb.adapter.SetupAdapter;
import com.bw.gamecomb.adapter.SetupListener;
import com.bw.gamecomb.dialog.FlatDialog;
import com.bw.gamecomb.manager.UserManager;
import com.bw.gamecomb.manager.UserManager.UserNotifyResult;
import com.bw.gamecomb.manager.WatchVideoManager;
import com.bw.gamecomb.manager.WatchVideoManager.WatchVideoNotifyResult;
import com.bw.gamecomb.utils.BitmapHelper;
import com.bw.gamecomb.utils.Logger;
import com.bw.gamecomb.utils.NetWorkConnectedUtil;
import com.bw.gamecomb.utils.ToastKit;
import com.bw.gamecomb.view.SlideMenuView;
import com.bw.gamecomb.view.SlideMenuView.OnSlideListener;
import com.bw30.service.bean.Team;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends FragmentActivity {

	private static final String TAG = "MainActivity";
	private static final int INIT_DEF = 0x00000001;
	/**
	 * Only the scheme, host and port of this URI are used, in isGameInfoUrl; its path is never
	 * compared.
	 */
	private static final Uri GAME_INFO_URI = Uri.parse("http://203.0.113.10:9815/SportsLive/y1-v4.html");

	private SetupAdapter mSetupAdapter;

	public static final int LIVE_OBJECT = 1;
	public static final int INFO_OBJECT = 2;
	/**
	 * Request codes for startActivityForResult; onActivityResult refreshes the menu for each of
	 * them.
	 */
	static final int FROM_LOGIN_PAGE = 101;
	static final int FROM_UPDATE_PAGE = 102;
	static final int FROM_COLLECT_PAGE = 103;
	private SharedPreferences prefs = null;
	/**
	 * Time of the last back press that showed the exit toast. It starts at 0, so the first press
	 * always counts as more than 3000 ms ago.
	 */
	private long mExitTime;
	/**
	 * The view fields below are null until ButterKnife.inject runs in onCreate, so nothing may
	 * touch them before that call.
	 */
	@InjectView(R.id.bw_slide_menu_view)
	SlideMenuView mSlideMenuView;
	@InjectView(R.id.side_title_menubtn)
	ImageButton mUserCenterButton;
	@InjectView(R.id.main_gray_container)
	ImageView mMainGrayContainer;
	
	//用户中心界面的按钮
	@InjectView(R.id.collect_layout)	ViewGroup collect;
	@InjectView(R.id.history_layout)	ViewGroup histroy;
	@InjectView(R.id.system_layout)		ViewGroup system;
	@InjectView(R.id.recommend_layout)  ViewGroup recommend;
	
	//前3个图标
	@InjectView(R.id.collect_team_0)
	ImageView mfirstCollectIcon_0;
	@InjectView(R.id.collect_team_1)
	ImageView mfirstCollectIcon_1;
	@InjectView(R.id.collect_team_2)
	ImageView mfirstCollectIcon_2;
	
	
	@InjectView(R.id.gameinf_web)
	WebView mGameInfoView;

	@InjectView(R.id.side_login_view_head)
	ImageView mUserHeadImage;
	@InjectView(R.id.side_login_username)
	TextView mLoginNickTextView;
	@InjectView(R.id.side_login_cellnumber)
	TextView mLoginUsrNameTextView;
	@InjectView(R.id.user_center_modify)
	TextView mModifyTextView;

	private UserManager mUserManager;

	private WatchVideoManager mVideoManager;
	/**
	 * The "userInfo" file holds USER_NAME, PASSWORD and DEVICE_TOKEN for autoLogin, and logout
	 * clears the whole file.
	 */
	private SharedPreferences systemPreferences;
	/**
	 * 显示对话框
	 */
	private FlatDialog dialog;

	/**
	 * Id of the user whose page the WebView last loaded. A value of 0 means the logged-out page or
	 * no page yet, which lets showwebview skip reloads.
	 */
	private int userId = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity);
		
		// 根据设置开启或关闭推送
		prefs = PreferenceManager.getDefaultSharedPreferences(MainActivity.this);
		// The default of false keeps push disabled until the setting has been switched on.
		if(prefs.getBoolean("push_on_off", false)){
			PushAgent.getInstance(this).enable();
		}else{
			PushAgent.getInstance(this).disable();
		}
		UmengUpdateAgent.update(this);
		PushAgent.getInstance(this).onAppStart();
		
		// Must precede initViewEvents and refreshMenuData, since both use injected views right
		// away.
		ButterKnife.inject(this);
		GamecombApp.getInstance().addActivity(MainActivity.this);
		mUserManager = GamecombApp.getInstance().getUserManager();
		mVideoManager = GamecombApp.getInstance().getWatchVideoManager();
		systemPreferences = getApplicationContext().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
		// 判断当前网络是否正常
		if (NetWorkConnectedUtil.isNetworkConnected(getApplicationContext())) {
			UmengUpdateAgent.update(this);
			initViewEvents();
		} else {
			// noNetGo finishes this activity, so the listeners, the web settings and the first
			// page load are never set up on this path.
			noNetGo();
		}
	}

	/**
	 * 无网络跳转
	 */
	private void noNetGo() {
		//无网络跳转
		Intent i =  new Intent(MainActivity.this,NoNetActivity.class);
		startActivity(i);
		MainActivity.this.finish();
		// The toast is shown after finish; it uses this activity only as a context.
		ToastKit.show(MainActivity.this, "请检查网络链接");
		
	}

	/**
	 * 初始化操作
	 */
	private void initViewEvents() {

		mUserCenterButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mSlideMenuView.toggle();

			}
		});
		mSlideMenuView.setOnSlideListener(new OnSlideListener() {
			@Override
			public void onSlideCompleted(boolean opened) {
				// The gray overlay is visible only while the menu is open.
				if (opened) {
					mMainGrayContainer.setVisibility(View.VISIBLE);
				} else {
					mMainGrayContainer.setVisibility(View.GONE);
				}
			}
		});

		mUserHeadImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// 判断用户是否登录
				if (mUserManager.isAlreadyLogin()) {
					// 已登录则询问是否注销
					dialog = FlatDialog
							.newInstance("确认要注销吗？");
					dialog.setPositiveButton("确认", new OnClickListener() {
						public void onClick(View v) {
							// 注销登录
							mUserManager.startLogout();
							// Clearing every saved preference means the next autoLogin finds no
							// credentials and loads the logged-out page.
							SharedPreferences.Editor editor = systemPreferences.edit();
							editor.clear();
							editor.commit();
							//清除本地存储之后刷新左边栏
							refreshMenuData();
							dialog.dismiss(); // will cause dialog to close

						}

					}).setNegativeButton("取消", new OnClickListener() {
						public void onClick(View v) {
							dialog.dismiss(); // will cause dialog to close
						}
					});

					FragmentManager fm = getSupportFragmentManager();
					dialog.show(fm, "flat_layout");
				} else {
					// 跳转到登录界面
					Intent mIntent = new Intent(MainActivity.this, LoginPage.class);
					MainActivity.this.startActivityForResult(mIntent,
							FROM_LOGIN_PAGE);
				}
			}
		});

		mModifyTextView.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				// 判断是否已经登录
				if (GamecombApp.getInstance().getUserManager()
						.isAlreadyLogin()) {
					Intent mIntent = new Intent(MainActivity.this,
							UpdateUserActivity.class);
					MainActivity.this.startActivityForResult(mIntent,
							FROM_UPDATE_PAGE);
				}
			}
		});

		WebSettings ws = mGameInfoView.getSettings();
		// 设置WebView属性，能够执行Javascript脚本
		ws.setBuiltInZoomControls(true);
		ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
		ws.setUseWideViewPort(true);
		ws.setLoadWithOverviewMode(true);
		ws.setSaveFormData(true);

		// JavaScript must be on for the page to reach the object registered below.
		ws.setJavaScriptEnabled(true);
		// This later call overrides the earlier setBuiltInZoomControls(true), so zoom controls end
		// up off.
		ws.setBuiltInZoomControls(false);
		mJSInterface js = new mJSInterface();
		// The page sees mJSInterface as a global named JSInterface and can call only its
		// @JavascriptInterface methods.
		mGameInfoView.addJavascriptInterface(js, "JSInterface");
		mGameInfoView.setWebChromeClient(new WebChromeClient());
		// Keeps the in-app and external link rule of GameInfoWebViewClient and adds handling of
		// load errors.
		mGameInfoView.setWebViewClient(new GameInfoWebViewClient() {
			/**
			 * 重新连接页面
			 */

			public void onReceivedError(WebView view, int errorCode,
					String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
				switch (errorCode) {
				// Only a timeout gets a reaction, a toast plus the no-network screen; other error
				// codes only reach the parent implementation.
				case ERROR_TIMEOUT:// 连接超时
					ToastKit.show(MainActivity.this, "连接超时，请刷新重试");
					noNetGo();//跳转到没有网络连接页面
					break;

				default:
					break;
				}
			}
		});
		mGameInfoView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

		// The first page load happens here only when no one is logged in. For a logged-in user,
		// onResume calls refreshMenuData, and showwebview then loads the user's page because
		// userId is still 0.
		autoLogin(false);
		// 填充其他数据
		setupView();
		
		// One shared listener serves all four menu entries and tells them apart by view id. It is
		// a field initializer, so it already exists when this line runs.
		collect.setOnClickListener(onClickListener);
		system.setOnClickListener(onClickListener);
		histroy.setOnClickListener(onClickListener);
		recommend.setOnClickListener(onClickListener);
	}

	/**
	 * 本站网页在应用内加载，其他网页交给系统浏览器
	 */
	public static class GameInfoWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (isGameInfoUrl(url)) {
				view.loadUrl(url);
			} else {
				try {
					view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
					Logger.w(TAG, "No activity for url " + url);
				}
			}
			return true;
		}
	}

	/**
	 * Returns true when scheme and host match, ignoring case, and the ports are equal. A null url,
	 * or a URL with no scheme, gives false. A URL with the same host but no explicit port also
	 * gives false, because getPort returns -1 while the constant has an explicit port.
	 */
	public static boolean isGameInfoUrl(String url) {
		if (url == null) {
			return false;
		}
		Uri uri = Uri.parse(url);
		return GAME_INFO_URI.getScheme().equalsIgnoreCase(uri.getScheme())
				&& GAME_INFO_URI.getHost().equalsIgnoreCase(uri.getHost())
				&& GAME_INFO_URI.getPort() == uri.getPort();
	}

	/**
	 * Acts only when no one is logged in. Without a saved name or password, a call from the page
	 * (isFromjs true) opens LoginPage with a toast, and any other call loads the userid=-1 page.
	 * Without a device token it shows a failure toast and the logged-out page. Otherwise it starts
	 * a login whose callback either refreshes the menu or falls back to the logged-out page.
	 */
	private void autoLogin(boolean isFromjs) {

		// 先判断是否已经登录
		if (!mUserManager.isAlreadyLogin()) {// boolean值,如果未登录,则进行以下操作
			// The "" default means a missing key counts the same as no saved credentials.
			String username  = systemPreferences.getString("USER_NAME", "");
			String password  = systemPreferences.getString("PASSWORD", "");
			//存在就自动登录
			if(username.equals("") || password.equals("")) {
				if(isFromjs) {
					ToastKit.show(this, "请先登录");
					Intent i = new Intent(this,LoginPage.class);
					startActivity(i);
				}else {
					mGameInfoView.loadUrl("http://203.0.113.10:9815/SportsLive/y1-v4.html?userid=-1");
				}
			} else {
				String device_token  = systemPreferences.getString("DEVICE_TOKEN", "");
				if( device_token == null || device_token.equals("")) {
					ToastKit.show(this, "自动登录失败");
					mGameInfoView.loadUrl("http://203.0.113.10:9815/SportsLive/y1-v4.html?userid=-1");
					return;// 自动登录时登陆 停止的位置
				}
				mUserManager.startLogin(this,username, password,device_token, new UserNotifyResult() {
						
						@SuppressLint("CommitPrefEdits")
						public void notifyLogoinResult(String code, String msg) {
							// A result code of "0" means success. refreshMenuData then loads the
							// user's page through showwebview, because userId is still 0.
							if (code.equals("0")) {
								ToastKit.show(MainActivity.this, "自动登录成功");
								refreshMenuData();
							} else {
								mGameInfoView.loadUrl("http://203.0.113.10:9815/SportsLive/y1-v4.html?userid=-1");
								ToastKit.show(MainActivity.this, "自动登录失败 "+msg);
							}
						}
					});
				
				
			}
		}
	}

	private void setupView() {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Log.d("re", "code+" + resultCode);
		// resultCode is not checked, so the menu refreshes whatever the other screen returned,
		// including a cancelled login.
		switch (requestCode) {
		case FROM_LOGIN_PAGE:
			// 在菜单上显示用户信息
			refreshMenuData();
			break;
		case FROM_UPDATE_PAGE:
			// 刷新菜单
			refreshMenuData();
			break;
		case FROM_COLLECT_PAGE:
			// 刷新菜单
			refreshMenuData();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The WebView is paused and resumed together with the activity, so page timers and media
		// stop while the activity is in the background.
		mGameInfoView.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		mGameInfoView.onResume();
		// This runs on every return to the screen, so changes made elsewhere, such as a login or
		// new collected teams, show up here.
		refreshMenuData();
		MobclickAgent.onResume(this);
	}

	private void fillSetupListView() {

		mSetupAdapter = new SetupAdapter(this);

		List<RedEntry> enties = new ArrayList<RedEntry>();
	}

	// 刷新菜单数据
	private void refreshMenuData() {
		
		
		// 如果用户已经登录，显示该用户的头像和昵称
		if (mUserManager.isAlreadyLogin()) {
			String headIconUrl = mUserManager.getUser().getImageurl();
			// A null or empty image URL leaves the current head image unchanged.
			if (headIconUrl!=null&&!headIconUrl.equals("")) {
				Logger.i(TAG, "headIconUrl = " + headIconUrl);
				BitmapHelper.shceduleBitmapHead(headIconUrl,
						mUserHeadImage);
			}
			refreshCollectTeams();
			mModifyTextView.setVisibility(View.VISIBLE);

			mLoginNickTextView.setText(mUserManager.getUser().getNickname());
			mLoginUsrNameTextView.setText(mUserManager.getUser().getName());

			mLoginUsrNameTextView.setVisibility(View.VISIBLE);
		} else {
			mUserHeadImage.setImageResource(R.drawable.default_head_icon);
			mLoginNickTextView.setText("登录/注册");
			mLoginUsrNameTextView.setText("");

			mLoginUsrNameTextView.setVisibility(View.GONE);
			mfirstCollectIcon_0.setVisibility(View.GONE);
			mfirstCollectIcon_1.setVisibility(View.GONE);
			mfirstCollectIcon_2.setVisibility(View.GONE);
			mModifyTextView.setVisibility(View.GONE);
		}
		showwebview();
	}

	/**
	 * All three icons are hidden first, so a shorter list leaves the rest hidden. The loop fills
	 * min(size, 3) icons and then breaks. For example, with 2 teams it sets icons 0 and 1, and at
	 * cout 2 the test 2 < 2 fails and the loop ends. A null or empty list runs no iterations.
	 */
	private void refreshCollectTeams() {
		mfirstCollectIcon_0.setVisibility(View.GONE);
		mfirstCollectIcon_1.setVisibility(View.GONE);
		mfirstCollectIcon_2.setVisibility(View.GONE);
		List<Team> colectTeams = mUserManager.getTeamList();
		for (int cout = 0; colectTeams !=null&&colectTeams.size()>0 ; cout++) {
			if (cout < (colectTeams.size()<3?colectTeams.size():3)) {
				switch (cout) {
				case 0:
					setCollectTeamsView(colectTeams.get(0), mfirstCollectIcon_0);
					break;
				case 1:
					setCollectTeamsView(colectTeams.get(1), mfirstCollectIcon_1);
					break;
				case 2:
					setCollectTeamsView(colectTeams.get(2), mfirstCollectIcon_2);
					break;
				default:
					break;
				}
			}else {
				break;
			}
		}
	}

	/**
	 * The icon becomes visible only in onSuccess, so an icon whose logo fails to load stays
	 * hidden.
	 */
	private void setCollectTeamsView(Team team, final ImageView imageView) {
		if (team!=null) {
			Picasso.with(this).load(team.getLogourl())
			.placeholder(R.drawable.icon).into(imageView, new Callback() {
				@Override
				public void onSuccess() {
					imageView.setVisibility(View.VISIBLE);
				}

				@Override
				public void onError() {
				}
			});
		}else {
			ToastKit.show(this, "error");
		}
	}

	/**
	 * Reloads only when the user changes. For example, if user 42 logs in while userId is 0, this
	 * loads ?userid=42 and stores 42, and later resumes skip the reload. After logout, 42 != 0
	 * triggers the userid=-1 page and userId resets to 0.
	 */
	private void showwebview() {
		if (mUserManager.isAlreadyLogin()) { // 判断该用户是否登录
			if(userId !=  mUserManager.getUser().getId()){
				userId = mUserManager.getUser().getId();
				mGameInfoView.loadUrl("http://203.0.113.10:9815/SportsLive/y1-v4.html?userid="
						+ userId);
			}
			
		} else if (userId != 0) { // 注销后显示未登录的页面
			userId = 0;
			mGameInfoView.loadUrl("http://203.0.113.10:9815/SportsLive/y1-v4.html?userid=-1");
		}
	}

	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Two back presses within 3000 ms exit. For example, a press at 10000 ms shows the
			// toast, and a press at 12000 ms (2000 ms later) calls exit.
			if ((System.currentTimeMillis() - mExitTime) > 3000) {
				ToastKit.show(MainActivity.this, "再按一次退出程序");
				mExitTime = System.currentTimeMillis();
			} else {
				GamecombApp.getInstance().exit();
			}
			// The key-down event is consumed, so the default back handling does not run for it.
			return true;
		}
		return super.dispatchKeyEvent(event);

	}

	// 获取JS控制对象
	public class mJSInterface {

		@JavascriptInterface
		public void startVideo(final String gameId, final String gameName) {
			
			// This path requires a video manager and a logged-in user. gameId must parse as an
			// integer, or Integer.valueOf throws.
			if(mVideoManager !=null && mUserManager.isAlreadyLogin()) {
				//添加用户登录判断
				mVideoManager.getVideoUrl(MainActivity.this, Integer.valueOf(gameId), mUserManager.getUser().getId(), 1,new WatchVideoNotifyResult() {
					@Override
					
					public void notifyResult(String code, HashMap<String, String> result) {
						// On code "0" the result map fills the player's extras, and any key
						// missing from the map becomes a null extra.
						if (code.equals("0")) {////直播点播,授权购买ok的情况
							//跳转到直播页面,并传入直播地址
							Intent mIntent = new Intent(MainActivity.this,PlayerPagerActivity.class);
							mIntent.putExtra("videourl",result.get("videourl"));
							mIntent.putExtra("videofee",result.get("fee"));
							mIntent.putExtra("gameid", gameId);
							mIntent.putExtra("gamename", gameName);


							String live_status = result.get("islive"); //是否是直播,0为点播,1为直播
							mIntent.putExtra("islive", live_status);
							//分享信息
							mIntent.putExtra("sharetitle", result.get("sharetitle"));
							mIntent.putExtra("shareDsc", result.get("shareDsc"));
							
							MainActivity.this.startActivity(mIntent);
						} else {
							ToastKit.show(MainActivity.this, "获取直播地址失败");
						}
					}
				});
			}else {
				// 网页在JS线程调用，界面操作回到主线程
				runOnUiThread(new Runnable() {
					public void run() {
						Intent i = new Intent(MainActivity.this,LoginPage.class);
						startActivity(i);
						ToastKit.show(MainActivity.this, "请先登录");
					}
				});

			}
		}
		@JavascriptInterface
		public void startLogin() {
			runOnUiThread(new Runnable() {
				public void run() {
					//刷新首页,调用自动登录
					autoLogin(true);
				}
			});
		}
		
		@JavascriptInterface
		public void showBusiness() {
			// Unlike the other methods, this starts BusinessActivity directly from the calling
			// thread.
			Intent i = new Intent(MainActivity.this,BusinessActivity.class);
			startActivity(i);
		}
	}

	/**
	 * Each of the four entries opens its screen only when logged in. Collection uses
	 * FROM_COLLECT_PAGE so that returning refreshes the collected-team icons.
	 */
	private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			switch (view.getId()) {
			case R.id.collect_layout:
				// 判断是否登录
				if (mUserManager.isAlreadyLogin()) {
					CollectActivity.launch(MainActivity.this,FROM_COLLECT_PAGE);
				}
				break;
			case R.id.system_layout:
				if (mUserManager.isAlreadyLogin()) {
					UsercenterSetup.launch(MainActivity.this);
				}
				break;
			case R.id.history_layout:
				if (mUserManager.isAlreadyLogin()) {
					HistoryActivity.launch(MainActivity.this);
				}
				break;
			case R.id.recommend_layout:
				if (mUserManager.isAlreadyLogin()) {
					Intent i = new Intent(MainActivity.this,OtherMemberActivity.class);
					startActivity(i);
				}
				break;
			default:
				break;
			}
		}
	};
	private OnItemClickListener mSetupItemClickListener = new OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> adapterView, View view,
				int position, long id) {
			try {
				RedEntry setupEntry = (RedEntry) adapterView.getAdapter()
						.getItem(position);
				SetupListener listener = setupEntry.getListener();
				if (listener != null) {
					listener.performAction();
				}
			} catch (ClassCastException e) {
				Logger.w(TAG, "Unexpeced position number was occurred");
			}
		}

	};
}
