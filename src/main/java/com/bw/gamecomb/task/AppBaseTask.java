/*
 * AsyncTask base that, when showProgress is true, shows an untitled "please wait" ProgressDialog
 * in onPreExecute and dismisses it in onPostExecute.
 */
package com.bw.gamecomb.task;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

/**
 * 所有后台请求的异步任务基类，可在执行期间显示等待框
 */
public abstract class AppBaseTask<P, Pr, R> extends AsyncTask<P, Pr, R> {

	protected Context mContext;
	private final boolean mShowProgress;
	private ProgressDialog mProgressDialog;

	public AppBaseTask(Context context, boolean showProgress) {
		this.mContext = context;
		this.mShowProgress = showProgress;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		if (mShowProgress) {
			mProgressDialog = ProgressDialog.show(mContext, null, "请稍候...");
		}
	}

	@Override
	protected void onPostExecute(R result) {
		super.onPostExecute(result);
		// The dialog is null when showProgress was false; subclasses that override onPostExecute
		// must call super, or the dialog stays up.
		if (mProgressDialog != null && mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
	}
}
