// Stand-in for JPush's JPushInterface (push service, not served by any registry here): the calls
// the app makes on resume and pause, which do nothing.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}
}
