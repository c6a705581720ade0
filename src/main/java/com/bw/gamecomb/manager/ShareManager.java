/*
 * Configures a Umeng UMSocialService to share one game to WeChat friends, WeChat Moments, QQ and
 * QQ Zone. setUpController registers a handler for each platform with the social SDK, then gives
 * every platform the same title, text, app icon and a link built from GameConfig.SHARE_URL and the
 * game id. It returns the same controller it was passed.
 */
package com.bw.gamecomb.manager;

import android.app.Activity;

import com.bw.gamecomb.R;
import com.bw.gamecomb.config.GameConfig;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 比赛分享：微信、朋友圈、QQ和QQ空间
 */
public class ShareManager {

	private static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";
	private static final String WEIXIN_APP_SECRET = "YOUR_WEIXIN_APP_SECRET";
	private static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
	private static final String QQ_APP_KEY = "YOUR_QQ_APP_KEY";

	/**
	 * 为分享服务设置各平台和比赛的分享内容，目标地址为GameConfig.SHARE_URL + gameId
	 */
	public static UMSocialService setUpController(Activity activity, UMSocialService controller, String gameId,
			String title, String content) {
		// Plain concatenation: a gameId of "42" is appended directly, with no separator or
		// encoding added here.
		String targetUrl = GameConfig.SHARE_URL + gameId;
		UMImage image = new UMImage(activity, R.drawable.icon);

		// Both WeChat handlers use one id and secret; the second one, with setToCircle(true),
		// targets Moments.
		new UMWXHandler(activity, WEIXIN_APP_ID, WEIXIN_APP_SECRET).addToSocialSDK();
		UMWXHandler wxCircleHandler = new UMWXHandler(activity, WEIXIN_APP_ID, WEIXIN_APP_SECRET);
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		new UMQQSsoHandler(activity, QQ_APP_ID, QQ_APP_KEY).addToSocialSDK();
		new QZoneSsoHandler(activity, QQ_APP_ID, QQ_APP_KEY).addToSocialSDK();

		// Each platform needs its own content type, so setShareMedia runs once per type and every
		// platform gets identical fields.
		BaseShareContent[] contents = { new WeiXinShareContent(), new CircleShareContent(), new QQShareContent(),
				new QZoneShareContent() };
		for (BaseShareContent shareContent : contents) {
			shareContent.setShareContent(content);
			shareContent.setTitle(title);
			shareContent.setTargetUrl(targetUrl);
			shareContent.setShareImage(image);
			controller.setShareMedia(shareContent);
		}

		return controller;
	}
}
