/*
 * Shows a live-sports web page in a WebView with JavaScript enabled and hands video playback off
 * to a native player. The page calls startVideo through a JavaScript bridge named JSInterface,
 * which starts PlayerPagerActivity with the stream address. A WebChromeClient moves fullscreen
 * video views into a separate FrameLayout and back, and new-window requests are routed into the
 * same WebView.
 */
package com.bw.gamecomb.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bw.gamecomb.R;
import com.bw.gamecomb.activity.MainActivity;
import com.bw.gamecomb.activity.PlayerPagerActivity;

@SuppressLint("SetJavaScriptEnabled")
public class LiveshowFragment extends AppBaseFragment {
    private View mView;
    private WebView webView;
    private FrameLayout videoView;
    private static final String TAG = "LiveshowFragment";
    private View mCustomView;


    @Override
    public int loadLayout() {
        return R.layout.fragment_liveshow;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The layout is inflated here directly from loadLayout(), and setup happens in initView
        // rather than in the empty initViews, initData and initEvent hooks.
        mView = inflater.inflate(loadLayout(), container, false);
        initView();
        return mView;
    }

    @SuppressWarnings("deprecation")
    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        videoView = (FrameLayout) mView.findViewById(R.id.liveshow_video);
        webView = (WebView) mView.findViewById(R.id.liveshow_web);
        WebSettings ws = webView.getSettings();
        ws.setBuiltInZoomControls(true);
        ws.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        ws.setUseWideViewPort(true);
        ws.setLoadWithOverviewMode(true);
        ws.setSaveFormData(true);
        ws.setJavaScriptEnabled(true);
        // The later call wins, so built-in zoom controls end up turned off.
        ws.setBuiltInZoomControls(false);

        mJSInterface js = new mJSInterface();
        // 设置接口
        webView.addJavascriptInterface(js, "JSInterface");

        webView.setWebChromeClient(mClient);
        webView.setWebViewClient(new MainActivity.GameInfoWebViewClient());
        webView.loadUrl("http://203.0.113.10:9815/SportsLive/y1-v4.html?userid=");
    }


    private WebChromeClient mClient = new WebChromeClient() {
        // Callback of the fullscreen view currently shown; it must be told when that view is
        // hidden so the WebView can restore its own playback.
        CustomViewCallback mCustomViewCallback;

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            webView.setWebChromeClient(this);
            // Giving the transport this same WebView makes pages that open a new window load into
            // the current view instead of a separate one; returning true tells the WebView the
            // window was provided.
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(webView);
            resultMsg.sendToTarget();

            return true;
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            webView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            // If a fullscreen view is already shown, the new request is declined at once through
            // its callback and the existing one stays visible.
            if (mCustomView != null) {
                callback.onCustomViewHidden();
                videoView.setVisibility(View.VISIBLE); // 仍显示当前的全屏视频
            } else {
                videoView.addView(view);
                mCustomView = view;
                mCustomViewCallback = callback;
                videoView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onHideCustomView() {
            // Reverses onShowCustomView: detaches the fullscreen view, clears mCustomView so a
            // later request is accepted, notifies the stored callback and shows the page again.
            if (mCustomView != null) {
                mCustomView.setVisibility(View.GONE);
                videoView.removeView(mCustomView);
                mCustomView = null;
                videoView.setVisibility(View.GONE);
                mCustomViewCallback.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
            }
        }

    };

    @Override
    public void onResume() {
        super.onResume();
        // Forwarded so the WebView pauses and resumes with the fragment; the null check covers
        // lifecycle calls made before the view exists.
        if (null != webView) {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != webView) {
            webView.onPause();
        }
    }

    public class mJSInterface {

        @JavascriptInterface
        public void startVideo(String videoAddress) {
            Log.i(TAG, "startVideo videoAddress:" + videoAddress);
            Intent intent = new Intent(getActivity(), PlayerPagerActivity.class);
            intent.putExtra("videourl", videoAddress);
            getActivity().startActivity(intent);

        }
    }
}
