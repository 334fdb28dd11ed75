/*
 * Starts xUtils and the image loader when the process starts, then seeds the database if settings
 * row 1 is missing. It also keeps a static instance and a list of activities that callers add and
 * remove.
 */
package com.teltavia.yubei.application;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.teltavia.yubei.dao.SettingDao;
import com.teltavia.yubei.db.DBInitDatas;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

public class XinhualongApplication extends Application {
	private static XinhualongApplication instance;
	/**
	 * remove drops only the first equal entry, so an activity added twice is still listed once
	 * after one removal.
	 */
	private final List<Activity> activities = new ArrayList<Activity>();

	public static XinhualongApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getInstance returns this object during the rest of start-up; before
		// onCreate runs, it returns null.
		instance = this;
		x.Ext.init(this);
		ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
		// The first run has no settings row yet: seed the database. Later starts keep the user's
		// settings.
		if (new SettingDao(this).queryForId(1) == null) {
			new DBInitDatas(this).initDB();
		}
	}

	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	public void removeActivity(Activity activity) {
		activities.remove(activity);
	}
}
