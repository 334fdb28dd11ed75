/*
 * Shows the telephone of user row 1, or 未登录, in a padded TextView it builds itself. The static
 * instance points at the fragment whose view is live, so other code can call getinfo to refresh
 * it. onDestroyView clears the instance only while it still points here.
 */
package com.teltavia.yubei.activity.fivepage;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltavia.yubei.dao.UserDao;
import com.teltavia.yubei.dataclass.UserClass;

/**
 * Tab 5, 我的: the signed-in user.
 */
public class F5_fivef extends Fragment {
	/**
	 * Set when a view is made; null once that view is destroyed.
	 */
	public static F5_fivef instance;
	private TextView tvUser;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		tvUser = new TextView(getActivity());
		tvUser.setPadding(24, 24, 24, 24);
		instance = this;
		getinfo();
		return tvUser;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		if (instance == this) {
			instance = null;
		}
	}

	/** Re-reads user row 1 and shows the user's telephone, or that nobody is signed in. */
	public void getinfo() {
		UserClass user = new UserDao(getActivity()).queryForId(1);
		// A missing user row, a null telephone and an empty telephone all show as 未登录.
		tvUser.setText(user != null && !TextUtils.isEmpty(user.getTelephone()) ? user.getTelephone() : "未登录");
	}
}
