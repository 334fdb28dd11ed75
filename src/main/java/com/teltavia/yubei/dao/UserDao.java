/*
 * Reads the user table through TableDao; callers use row 1.
 */
package com.teltavia.yubei.dao;

import android.content.Context;

import com.teltavia.yubei.dataclass.UserClass;

public class UserDao extends TableDao<UserClass> {
	public UserDao(Context context) {
		super(context, UserClass.class);
	}
}
