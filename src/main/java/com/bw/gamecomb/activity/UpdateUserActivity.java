/*
 * Profile editing screen for the logged-in user. It shows the current avatar and nickname and lets
 * the user replace the avatar, change the nickname, or open the password page. Avatar selection is
 * a chain of activity results: the dialog starts a gallery pick or a camera capture, and either
 * result goes to CutHeadIconActivity for cropping. The crop's file path returns under
 * CUT_ICON_REQUEST_CODE, where the file is decoded for display and kept in bitmapFile. Pressing
 * complete sends the nickname and that file to UserManager.updateUserinfo, and onResume and
 * onPause report the screen to Umeng analytics.
 */
package com.bw.gamecomb.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bw.gamecomb.GamecombApp;
import com.bw.gamecomb.R;
import com.bw.gamecomb.manager.UserManager;
import com.bw.gamecomb.utils.BitmapHelper;
import com.bw.gamecomb.utils.Logger;
import com.bw.gamecomb.utils.SDCardKit;
import com.bw.gamecomb.utils.ToastKit;
import com.bw30.service.bean.User;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @Title:com.bw.gamecomb.activity.UpdateUserActivity.java
 */
public class UpdateUserActivity extends Activity {

	private final String TAG = "UpdateUserActivity";
	/**
	 * Request codes that onActivityResult switches on; all three must stay distinct so that each
	 * result reaches its own case.
	 */
	public static final int SELECT_PIC_BY_PICK_PHOTO = 101;
	public static final int SELECT_PIC_BY_TACK_PHOTO = 102;
	static final int CUT_ICON_REQUEST_CODE = 100;
	/**
	 * Camera output file name under SDCardKit.getImageHeadFilePath(); the capture intent and the
	 * camera result branch both build this same path, so they must stay in step.
	 */
	private static final String IMAGE_FILE_NAME = "headIcon.png";
	//include the resouse
	private TextView canceltTextView;
	
	private TextView completeTextView;
	
	private RelativeLayout headIconLayout;
	
	private ImageView selctIconImageView;
	
	private EditText nickNameText;
	
	private ViewGroup passwordModify;
	
	private UserManager mUserManager;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.update_userinfo_page);
		
		//init the View.
		canceltTextView = (TextView) findViewById(R.id.edit_usr_cancel);
		
		completeTextView = (TextView) findViewById(R.id.edit_usr_ok);
		
		headIconLayout = (RelativeLayout) findViewById(R.id.linearHeadIcon);
		
		selctIconImageView = (ImageView) findViewById(R.id.selectedIcon);
		
		nickNameText = (EditText) findViewById(R.id.update_nick_edit);
		
		passwordModify = (ViewGroup) findViewById(R.id.linearPassword);

		mUserManager = GamecombApp.getInstance().getUserManager();
	
		headIconLayout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				showDialog();
			}
		});
		
		canceltTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				UpdateUserActivity.this.finish();
			}
		});
		
		completeTextView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				// When no user is logged in, pressing complete does nothing and shows no message.
				if (mUserManager.isAlreadyLogin()) {
					//更新用户信息
					User mUser = GamecombApp.getInstance().getUserManager().getUser();

					
					String nickname = nickNameText.getText().toString();

					// The nickname is validated before any request is sent; an invalid one stops
					// here with a toast.
					if (!mUserManager.isNicknameLegal(nickname)) {
						ToastKit.show(UpdateUserActivity.this, "请输入正确的昵称");
						return;
					}
				 
					// The stored password is passed as both the old and the new value, so the
					// password is not changed from this screen. bitmapFile stays null until a crop
					// has returned.
					mUserManager.updateUserinfo(UpdateUserActivity.this,mUser.getId(), mUser.getPwd(), mUser.getPwd(), nickname, bitmapFile, mUserManager.getDevice_token(), new UserManager.UserNotifyResult() {
						
						@Override
						public void notifyLogoinResult(String code, String msg) {
							
							// Code "0" means success and closes the page; unlike the password
							// page, nothing is written to preferences here.
							if (code.equals("0")){
								
								ToastKit.show(UpdateUserActivity.this, "用户信息更新成功");
								UpdateUserActivity.this.finish();
							}else 
								ToastKit.show(UpdateUserActivity.this, "用户信息更新失败");
						}
					});
					
				}
			
			}
		});
		
		passwordModify.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Intent i = new Intent(UpdateUserActivity.this,ResetPwdPage.class);
					
			    startActivity(i);
			
			}
		});

		// Fills the fields from the stored user after the views and listeners are set up.
		refreshViewData();
	}
	/**
	 * Decoded crop result; kept in a field so onDestroy can recycle it.
	 */
	private Bitmap cutBitmap;

	private void refreshViewData() {
		if (mUserManager.isAlreadyLogin()){

			String headIconUrl = mUserManager.getUser().getImageurl();

			// A missing or empty URL leaves the image view as the layout set it.
			if (headIconUrl != null && !headIconUrl.isEmpty()){

				Logger.i(TAG, "headIconUrl = " + headIconUrl);
				BitmapHelper.shceduleBitmapHead(headIconUrl, selctIconImageView);
			}

			// The nickname is pre-filled, so pressing complete without edits sends the current one
			// again.
			nickNameText.setText(mUserManager.getUser().getNickname());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(cutBitmap!=null&&!cutBitmap.isRecycled()){
			cutBitmap.recycle();
		}
		System.gc();
	}

	/**
	 * Cropped avatar file sent with the next update; it is set only in the CUT_ICON_REQUEST_CODE
	 * branch.
	 */
	private File bitmapFile = null;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch (requestCode) {

		case CUT_ICON_REQUEST_CODE:
			if (resultCode == RESULT_OK) {
				// 把截取到的照片设为头像
				String filePathString = data.getStringExtra("filepath");
				bitmapFile = new File(filePathString);
				// try-with-resources closes the stream whether decoding succeeds or throws; an
				// IOException is only printed.
				try (InputStream is = new FileInputStream(bitmapFile)) {
					
					cutBitmap = BitmapFactory.decodeStream(is);
					selctIconImageView.setImageBitmap(cutBitmap);
					
				} catch (IOException e) {
					e.printStackTrace();
				}
			} 
			break;

		case SELECT_PIC_BY_PICK_PHOTO:
			
			if(resultCode == RESULT_OK){    //返回成功
				
				// The gallery result arrives as a content Uri in the data intent and is passed on
				// as a string for cropping.
				Uri uri = data.getData();
				
				Intent intent = new Intent(this, CutHeadIconActivity.class);
				
				intent.putExtra("resultCode", RESULT_OK);
				intent.putExtra("uri", uri.toString());
				
				startActivityForResult(intent, CUT_ICON_REQUEST_CODE);
			}
		
			break;
		case SELECT_PIC_BY_TACK_PHOTO:

			if(resultCode == RESULT_OK){   //返回成功

				// The camera result is read from the fixed file the capture was told to write to,
				// not from data, which a capture using EXTRA_OUTPUT may leave null.
				File file1 = new File(SDCardKit.getImageHeadFilePath(), IMAGE_FILE_NAME);
				Uri uri = Uri.fromFile(file1);
				
				Intent intent = new Intent(this, CutHeadIconActivity.class);
				
				intent.putExtra("resultCode", RESULT_OK);
				intent.putExtra("uri", uri.toString());
				
				startActivityForResult(intent, CUT_ICON_REQUEST_CODE);
				
			}
			break;
		default:
			break;
		}
	}


	/**
	 * Item order matches the which index in showDialog: 0 picks a local image and 1 takes a photo.
	 */
	private String[] items = new String[] { "选择本地图片", "拍照" };

	private void showDialog() {

		new AlertDialog.Builder(this).setTitle("设置头像")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						switch (which) {
						case 0:
							Intent mIntent = new Intent();
							mIntent.setType("image/*"); // 选择图片
							mIntent.setAction(Intent.ACTION_GET_CONTENT);
							UpdateUserActivity.this.startActivityForResult(mIntent, SELECT_PIC_BY_PICK_PHOTO);
							break;
						case 1:
							Intent intentFromCapture = new Intent(
									MediaStore.ACTION_IMAGE_CAPTURE);
							// 判断存储卡是否可用，存储照片文件
							if (SDCardKit.isMounted()) {
								intentFromCapture.putExtra(
										MediaStore.EXTRA_OUTPUT,
										Uri.fromFile(new File(SDCardKit.getImageHeadFilePath(), IMAGE_FILE_NAME)));
							}
							UpdateUserActivity.this.startActivityForResult(intentFromCapture, SELECT_PIC_BY_TACK_PHOTO);
							break;
						default:
							break;
						}
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				}).show();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume so Umeng analytics can time this screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);
	}

}
