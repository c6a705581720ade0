/*
 * Shows the current user's play history as a WebView page from BuildConfig.BASE_URL, with a back
 * button that closes the screen. All setup happens in initEvent, which relies on both injected
 * fields being set by then. initViews and initData do nothing.
 */
package com.bw.gamecomb.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.InjectView;

import com.bw.gamecomb.BuildConfig;
import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;

public class HistoryActivity extends BaseActivity {
    @InjectView(R.id.play_history_back)
    ImageView backImageButton;
    @InjectView(R.id.play_history_wv)
    WebView historyWv;

    public static void launch(Context context) {
        Intent intent = new Intent(context, HistoryActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initLayout() {
        setContentView(R.layout.play_history_layout);
    }

    @Override
    protected void initViews() {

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
        WebSettings ws = historyWv.getSettings();
        // The later setBuiltInZoomControls(false) overrides this call, so zoom controls end up
        // off.
        ws.setBuiltInZoomControls(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // Enable wide viewport
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSaveFormData(true);

        ws.setBuiltInZoomControls(false);
        // JavaScript is enabled for the page, but no JavaScript interface is attached here.
        ws.setJavaScriptEnabled(true);

        historyWv.setWebChromeClient(new WebChromeClient());
        historyWv.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Logs the full page URL, including the user id, under the tag "====" before loading the
        // same address.
        Log.i("====",BuildConfig.BASE_URL + "/SportsLive/x1-v4.html?userid=" + GamecombApp.getInstance().getUserManager().getUser().getId());
        historyWv.loadUrl(BuildConfig.BASE_URL + "/SportsLive/x1-v4.html?userid=" + GamecombApp.getInstance().getUserManager().getUser().getId());
    }
}
