/*
 * Reads the setting table through TableDao; callers read the settings from row 1.
 */
package com.teltavia.yubei.dao;

import android.content.Context;

import com.teltavia.yubei.dataclass.SettingClass;

public class SettingDao extends TableDao<SettingClass> {
	public SettingDao(Context context) {
		super(context, SettingClass.class);
	}
}
