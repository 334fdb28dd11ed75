/*
 * Reads the menu table through TableDao, giving MenuClass rows.
 */
package com.teltavia.yubei.dao;

import android.content.Context;

import com.teltavia.yubei.dataclass.MenuClass;

public class MenuDao extends TableDao<MenuClass> {
	public MenuDao(Context context) {
		super(context, MenuClass.class);
	}
}
