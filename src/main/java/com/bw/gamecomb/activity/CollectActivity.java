/*
 * Shows the logged-in user's collected teams in a WebView page served from BuildConfig.BASE_URL,
 * with a back button that closes the screen. initViews fetches the shared UserManager. initEvent
 * then configures the WebView, exposes mJSInterface to the page's JavaScript as JSInterface and
 * loads the page for the current user id. When the page calls refreshIcons, the team list is
 * fetched again through UserManager, and only a failure is reported to the user.
 */
package com.bw.gamecomb.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.InjectView;

import com.bw.gamecomb.BuildConfig;
import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;
import com.bw.gamecomb.manager.UserManager;
import com.bw.gamecomb.utils.ToastKit;

/**
 * 收藏球队界面
 */
public class CollectActivity extends BaseActivity {
    @InjectView(R.id.collect_teams_back)
    ImageView backImageButton;
    @InjectView(R.id.collect_teams_wv)
    WebView collectWv;
    private UserManager mUserManager;

    /**
     * Starts the screen for a result so the caller is told when it closes; requestCode is unboxed,
     * so passing null throws a NullPointerException.
     */
    public static void launch(Activity activity, Integer requestCode) {
        Intent intent = new Intent(activity, CollectActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }


    public class mJSInterface {
        @JavascriptInterface
        public void refreshIcons() {
            // Does nothing when no user is logged in. Otherwise it asks for the team list of the
            // current user id, and any result code other than "0" is shown as a toast with
            // "error:" before the returned description.
            if (mUserManager.isAlreadyLogin()) {
                mUserManager.getTeamList(CollectActivity.this, mUserManager.getUser().getId(), new UserManager.UserNotifyResult() {
                    @Override
                    @SuppressLint("CommitPrefEdits")
                    public void notifyLogoinResult(String code, String desc) {
                        if (!code.equals("0")) {
                            ToastKit.show(CollectActivity.this, "error:" + desc);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.collect_teams_layout);
    }

    @Override
    protected void initViews() {
        mUserManager = GamecombApp.getInstance().getUserManager();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initEvent() {
        backImageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebSettings ws = collectWv.getSettings();
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Enable wide viewport
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSaveFormData(true);

        ws.setBuiltInZoomControls(false);
        ws.setJavaScriptEnabled(true);
        mJSInterface js = new mJSInterface();
        // 将JS接口绑定到WebView
        collectWv.addJavascriptInterface(js, "JSInterface");

        collectWv.setWebChromeClient(new WebChromeClient());
        collectWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        collectWv.loadUrl(BuildConfig.BASE_URL + "/SportsLive/x3-v4.html?userid=" + GamecombApp.getInstance().getUserManager().getUser().getId());
    }
}
