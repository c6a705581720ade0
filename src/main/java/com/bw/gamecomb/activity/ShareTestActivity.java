/*
 * Test screen for third-party sharing through the Umeng social SDK. onCreate registers handlers
 * for WeChat, WeChat Moments, QQ and QZone and sets a share content object for each platform on
 * the single mController. It also registers a listener that toasts the result. Tapping the button
 * opens the SDK share panel, so all of this setup runs before any share can start.
 */
package com.bw.gamecomb.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.bw.gamecomb.R;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 第三方分享测试
 *
 */
public class ShareTestActivity extends Activity{

	/**
	 * Receives the outcome of each share; kept in a field so that this same instance is the one
	 * registered with the controller.
	 */
	private SocializeListeners.SnsPostListener mSnsPostListener;

	private Button shareBtn;
	
	/**
	 * Social service obtained under the "com.umeng.share" descriptor; the share contents are set
	 * on it and the post listener is registered with it.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_share_test);
		
		shareBtn = (Button) findViewById(R.id.share_btn);
		
		//添加微信支持
		String appID = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		// addToSocialSDK registers the handler with the SDK; WeChat chats use this one.
		UMWXHandler wxHandler = new UMWXHandler(this, appID, appSecret);
		wxHandler.addToSocialSDK();

		//添加微信朋友圈支持
		UMWXHandler wxCircleHandler = new UMWXHandler(this, appID, appSecret);
		// A second WeChat handler with setToCircle(true) targets Moments instead of chats; both
		// handlers reuse the same app ID and secret.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		
		//微信设置分享的内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent("来自友盟社会化组件（SDK）让移动应用快速整合社交分享功能，微信");
		weixinContent.setTitle("友盟社会化分享组件-微信");
		weixinContent.setTargetUrl("http://www.baidu.com/");
		mController.setShareMedia(weixinContent);
		
		//朋友圈信息设置
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent("来自友盟社会化组件（SDK）让移动应用快速整合社交分享功能，朋友圈");
		circleMedia.setTitle("友盟社会化分享组件-朋友圈");
		circleMedia.setTargetUrl("http://www.baidu.com/");
		mController.setShareMedia(circleMedia);
		
		//参数1为当前Activity， 参数2为开发者在QQ互联申请的APP ID，参数3为开发者在QQ互联申请的APP kEY.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(ShareTestActivity.this,
		        "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		
		// 添加QZone平台
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(ShareTestActivity.this, "YOUR_QQ_APP_ID",
				"YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
		
		// QQ
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent("来自友盟社会化组件（SDK）让移动应用快速整合社交分享功能 -- QQ");
		qqShareContent.setTitle("hello, title");
		// Only the QQ content carries an image, the app icon; the WeChat and QZone contents set
		// none.
		qqShareContent.setShareImage(new UMImage(ShareTestActivity.this, R.drawable.icon));
		qqShareContent.setTargetUrl("https://www.baidu.com/");

		// QZone
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent("来自友盟社会化组件（SDK）让移动应用快速整合社交分享功能 -- QZone");
		qzone.setTargetUrl("https://www.baidu.com/");
		qzone.setTitle("QZone title");
		mController.setShareMedia(qzone);
		
		
		
		mController.setShareMedia(qqShareContent);
		
		mSnsPostListener = new SocializeListeners.SnsPostListener() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onComplete(SHARE_MEDIA platform, int stCode,
					SocializeEntity entity) {
				 // Status code 200 is treated as success; any other code is shown in the failure
				 // toast with the number appended.
				 if (stCode == 200) {
			            Toast.makeText(ShareTestActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
			          } else {
			            Toast.makeText(ShareTestActivity.this,
			              "分享失败 : error code : " + stCode, Toast.LENGTH_SHORT).show();
			          }
			}
		};

		// Registered once per onCreate, so each created instance of this screen adds its own
		// listener.
		mController.registerListener(mSnsPostListener);
		
		shareBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Opens the share panel for the platforms added above, using the contents set on
				// mController.
				mController.openShare(ShareTestActivity.this, false);
			}
		});
		
	}
	
}
