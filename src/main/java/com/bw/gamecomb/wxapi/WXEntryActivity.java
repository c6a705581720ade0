/*
 * Takes all its behaviour from the Umeng library's WeChat callback activity and adds none.
 */
package com.bw.gamecomb.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
