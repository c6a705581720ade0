/*
 * Loads the GameConfig.QIUBAHUI page into a WebView with JavaScript enabled, and closes through
 * finish(View).
 */
package com.bw.gamecomb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.bw.gamecomb.R;
import com.bw.gamecomb.config.GameConfig;

/**
 * 商家页面：在应用内显示GameConfig.QIUBAHUI网页
 */
public class BusinessActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.business_page);
        WebView businessWv = (WebView) findViewById(R.id.business_wv);
        businessWv.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing links
        // to an external browser.
        businessWv.setWebViewClient(new WebViewClient());
        businessWv.loadUrl(GameConfig.QIUBAHUI);
    }

    public void finish(View view) {
        finish();
    }
}
