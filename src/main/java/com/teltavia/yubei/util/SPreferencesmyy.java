package com.teltavia.yubei.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's shared preferences: a value is read back with the type of the default it is asked
 * with (String, Integer or Boolean).
 */
public class SPreferencesmyy {
	private static final String FILE_NAME = "yubei_data";

	private static SharedPreferences preferences(Context context) {
		return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
	}

	public static Object getData(Context context, String key, Object defValue) {
		SharedPreferences sp = preferences(context);
		if (defValue instanceof Integer) {
			return sp.getInt(key, (Integer) defValue);
		} else if (defValue instanceof Boolean) {
			return sp.getBoolean(key, (Boolean) defValue);
		}
		return sp.getString(key, (String) defValue);
	}

	public static void setData(Context context, String key, Object value) {
		SharedPreferences.Editor editor = preferences(context).edit();
		if (value instanceof Integer) {
			editor.putInt(key, (Integer) value);
		} else if (value instanceof Boolean) {
			editor.putBoolean(key, (Boolean) value);
		} else {
			editor.putString(key, (String) value);
		}
		editor.apply();
	}
}
