package com.teltavia.yubei.activity;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.teltavia.yubei.config.Configs;
import com.teltavia.yubei.dao.SettingDao;
import com.teltavia.yubei.dataclass.DataClass;
import com.teltavia.yubei.dataclass.SettingClass;
import com.teltavia.yubei.util.BaseTools;
import com.teltavia.yubei.util.RequestBuilder;

import org.xutils.http.RequestParams;
import org.xutils.x;

import java.util.Map;

public class BaseFragement extends Fragment {
	/** The activity, once attached. */
	protected Context mContext;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		mContext = context;
	}

	public void showToast(String message) {
		BaseTools.getInstance().showToast(mContext, message);
	}

	/**
	 * Sends the request and parses the answer into dc. Gives the portal's message when the request
	 * failed, else null. It waits for the answer, so it is called off the main thread.
	 */
	protected String requestDataAndGetErrorMsg(RequestBuilder.RequestObject reqObj, DataClass dc) {
		RequestParams params = new RequestParams(reqObj.url);
		for (Map.Entry<String, String> param : reqObj.params.entrySet()) {
			params.addBodyParameter(param.getKey(), param.getValue());
		}
		try {
			dc.getDataClassFromStr(x.http().postSync(params, String.class));
		} catch (Throwable e) {
			e.printStackTrace();
			return "当前网络不佳";
		}
		return dc.code == 0 ? null : dc.message;
	}

	/**
	 * Asks the portal for the app's newest version and tells the user of one newer than the
	 * installed version (settings row 1).
	 */
	protected void UpDataAppMethod() {
		final Context context = getActivity();
		x.task().run(new Runnable() {
			@Override
			public void run() {
				RequestBuilder.RequestObject reqObj = new RequestBuilder.RequestObject();
				reqObj.url = "http://api.newsportal.example/version.html";
				reqObj.params.put("appId", Configs.appId);
				final VersionDataClass dc = new VersionDataClass();
				SettingClass setting = new SettingDao(context).queryForId(1);
				if (requestDataAndGetErrorMsg(reqObj, dc) == null && setting != null
						&& dc.data.vesionNo > setting.vesionNo) {
					x.task().post(new Runnable() {
						@Override
						public void run() {
							if (isAdded()) {
								BaseTools.getInstance().alertDialog(context, "发现新版本",
										"新版本 " + dc.data.viewVersion + " 已发布，请更新");
							}
						}
					});
				}
			}
		});
	}

	private static class VersionDataClass extends DataClass {
		Data data;

		static class Data {
			int vesionNo;
			String viewVersion;
		}
	}
}
