package com.bw.gamecomb.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.TextView;

import com.bw.gamecomb.AppTest;
import com.bw.gamecomb.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

public class UpdateUserActivityTest extends AppTest {

	@Test
	public void illegalNicknameIsRefused() {
		login(register("pic12345"), "pic12345");
		UpdateUserActivity page = Robolectric.buildActivity(UpdateUserActivity.class).setup().get();
		type(page, R.id.update_nick_edit, "bad name!");
		click(page, R.id.edit_usr_ok);
		assertEquals("请输入正确的昵称", toast());
		assertFalse(page.isFinishing());
	}

	@Test
	public void pickedPictureIsCutSentAndServedAndTheMenuShowsTheNewNickname() throws Exception {
		login(register("pic12345"), "pic12345");
		File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
		FileOutputStream out = new FileOutputStream(picked);
		Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();

		UpdateUserActivity page = Robolectric.buildActivity(UpdateUserActivity.class).setup().get();
		page.onActivityResult(UpdateUserActivity.SELECT_PIC_BY_PICK_PHOTO, Activity.RESULT_OK,
				new Intent().setData(Uri.fromFile(picked)));
		Intent cut = nextStarted(page);
		assertEquals(".activity.CutHeadIconActivity", cut.getComponent().getShortClassName());
		CutHeadIconActivity cutter = Robolectric.buildActivity(CutHeadIconActivity.class, cut).create().get();
		assertEquals(Activity.RESULT_OK, shadowOf(cutter).getResultCode());
		Intent result = shadowOf(cutter).getResultIntent();
		File head = new File(result.getStringExtra("filepath"));
		Bitmap square = BitmapFactory.decodeFile(head.getPath());
		assertEquals(40, square.getWidth());
		assertEquals(40, square.getHeight());

		page.onActivityResult(UpdateUserActivity.CUT_ICON_REQUEST_CODE, Activity.RESULT_OK, result);
		type(page, R.id.update_nick_edit, "新昵称");
		click(page, R.id.edit_usr_ok);
		assertEquals("用户信息更新成功", toast());
		assertTrue(page.isFinishing());
		assertArrayEquals(Files.readAllBytes(head.toPath()), served(users().getUser().getImageurl()));

		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertEquals("新昵称", ((TextView) main.findViewById(R.id.side_login_username)).getText());
	}
}
