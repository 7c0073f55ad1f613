/*
 * Shows and hides one progress dialog shared through a static field, so any caller can close the
 * dialog another caller opened.
 */
package com.jalnelio.primefrs.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;

import com.jalnelio.primefrs.R;

public class ProgressBarDialog{
	private static Dialog progressDialog;
	public static void showLoadingDialog(Context context) {
		// A new dialog is built only when none is showing, so repeated calls never stack dialogs.
		if (progressDialog == null || !progressDialog.isShowing()) {
			try {
				progressDialog = new Dialog(context);
				progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
				progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
				progressDialog.show();
				progressDialog.setContentView(R.layout.progress_dialog);
				progressDialog.setCancelable(false);
			} catch (WindowManager.BadTokenException exception) {
				Log.d("Dialog Error",exception.getMessage(),exception);
			}
		}
	}

	public static void cancelLoading() {
		if (progressDialog != null && progressDialog.isShowing()) {
			try {
				progressDialog.cancel();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
		}
	}
}
