package com.teltavia.yubei.common;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.teltavia.yubei.config.Configs;
import com.teltavia.yubei.dao.UserDao;
import com.teltavia.yubei.dataclass.DataClass;
import com.teltavia.yubei.dataclass.UserClass;
import com.teltavia.yubei.util.BaseTools;

import org.xutils.common.Callback;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * The daily sign of the points system, at the portal, for the user in row 1 of the user table.
 */
public class UserIntegralSystem {
	private static final UserIntegralSystem instance = new UserIntegralSystem();
	/** One request at a time, so that answers arrive in the order of the calls. */
	private static final PriorityExecutor SIGN_EXECUTOR = new PriorityExecutor(1, true);

	public static UserIntegralSystem getInstance() {
		return instance;
	}

	/**
	 * Shows the sign icon until the portal says that the user has signed today.
	 */
	public void userIntegralIsSign(Activity activity, final ImageView iv_sign, Object tag) {
		x.http().post(signParams(activity, "isSign.html"), new SignCallback() {
			@Override
			void onAnswer(SignDataClass dc) {
				iv_sign.setVisibility(dc.code == 0 && dc.data.isSign ? View.GONE : View.VISIBLE);
			}
		});
	}

	/**
	 * Signs at the portal: success hides the icon and tells the points gained, otherwise the
	 * portal's message is shown.
	 */
	public void userIntegralSign(LayoutInflater inflater, final Activity activity, final ImageView iv_sign,
			Object tag, Object listener) {
		x.http().post(signParams(activity, "sign.html"), new SignCallback() {
			@Override
			void onAnswer(SignDataClass dc) {
				if (dc.code == 0) {
					iv_sign.setVisibility(View.GONE);
					BaseTools.getInstance().showToast(activity, "签到成功，积分+" + dc.data.integral);
				} else {
					BaseTools.getInstance().showToast(activity, dc.message);
				}
			}
		});
	}

	private RequestParams signParams(Context context, String name) {
		UserClass user = new UserDao(context).queryForId(1);
		RequestParams params = new RequestParams("http://api.newsportal.example/" + name);
		params.setExecutor(SIGN_EXECUTOR);
		params.addBodyParameter("appId", Configs.appId);
		params.addBodyParameter("sessionId", user != null && user.getSessionId() != null ? user.getSessionId() : "");
		params.addBodyParameter("token", user != null && user.getToken() != null ? user.getToken() : "");
		return params;
	}

	private static class SignDataClass extends DataClass {
		Data data;

		static class Data {
			boolean isSign;
			int integral;
		}
	}

	/** Parses the portal's answer; a failed request answers as a failure with its own message. */
	private abstract static class SignCallback implements Callback.CommonCallback<String> {
		abstract void onAnswer(SignDataClass dc);

		@Override
		public void onSuccess(String result) {
			SignDataClass dc = new SignDataClass();
			dc.getDataClassFromStr(result);
			onAnswer(dc);
		}

		@Override
		public void onError(Throwable ex, boolean isOnCallback) {
			SignDataClass dc = new SignDataClass();
			dc.message = "当前网络不佳";
			onAnswer(dc);
		}

		@Override
		public void onCancelled(Callback.CancelledException cex) {
		}

		@Override
		public void onFinished() {
		}
	}
}
