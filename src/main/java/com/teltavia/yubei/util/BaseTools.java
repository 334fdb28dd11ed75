package com.teltavia.yubei.util;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class BaseTools {
	private static final BaseTools instance = new BaseTools();

	public static BaseTools getInstance() {
		return instance;
	}

	public void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	/** Shows a message with an OK button; the context must be an activity. */
	public void alertDialog(Context context, String title, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton("确定", null).show();
	}
}
