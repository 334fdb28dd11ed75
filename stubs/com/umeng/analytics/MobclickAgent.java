// Stand-in for Umeng's MobclickAgent (analytics, not served by any registry here): the calls the
// app makes on resume and pause, which report nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
