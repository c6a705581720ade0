package com.umeng.socialize.weixin.view;

import android.app.Activity;

/**
 * Stand-in for the Umeng social-share SDK (an outside service that is not rebuilt): the activity WeChat calls back into; nothing calls back here.
 */
public class WXCallbackActivity extends Activity {
}
