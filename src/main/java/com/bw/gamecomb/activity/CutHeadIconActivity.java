/*
 * Headless activity: it reads the image named by the "uri" string extra, crops the largest centred
 * square, writes it as PNG into the SDCardKit head directory and returns the path as the
 * "filepath" extra with RESULT_OK. On an IOException it shows a toast and finishes without setting
 * a result.
 */
package com.bw.gamecomb.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import com.bw.gamecomb.utils.SDCardKit;
import com.bw.gamecomb.utils.ToastKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 截取头像：把选中的图片居中截成正方形，存为文件，返回文件路径(filepath)
 */
public class CutHeadIconActivity extends Activity {

	private static final String HEAD_FILE_NAME = "cutHeadIcon.png";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri uri = Uri.parse(getIntent().getStringExtra("uri"));
		try {
			InputStream in = getContentResolver().openInputStream(uri);
			Bitmap picture = BitmapFactory.decodeStream(in);
			in.close();
			// decodeStream yields null for data that is not an image; throwing here sends that
			// case to the same toast path.
			if (picture == null) {
				throw new IOException("not a picture: " + uri);
			}
			// Example: an 800x600 picture gives side 600 and offsets (100, 0), so 100 columns are
			// cut from each side.
			int side = Math.min(picture.getWidth(), picture.getHeight());
			Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - side) / 2,
					(picture.getHeight() - side) / 2, side, side);
			// The fixed file name means each crop overwrites the previous one.
			File file = new File(SDCardKit.getImageHeadFilePath(), HEAD_FILE_NAME);
			OutputStream out = new FileOutputStream(file);
			square.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			setResult(RESULT_OK, new Intent().putExtra("filepath", file.getAbsolutePath()));
		} catch (IOException e) {
			ToastKit.show(this, "图片读取失败");
		}
		finish();
	}
}
