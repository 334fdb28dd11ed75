/*
 * Robolectric tests of the home tab's sign icon for three states of user row 1. With neither token
 * nor phone, the icon starts the phone-only login for request 200. With a token but no phone, it
 * opens a bind dialog whose button starts BindThirdAccountActivity. With a phone, one tap signs:
 * the icon hides and a success toast shows. A second sign the same day toasts instead, and a
 * relaunch keeps the icon hidden. The last test signs in during the login round trip and checks
 * that the result leads straight to a sign.
 */
package com.teltavia.yubei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.teltavia.yubei.activity.BindThirdAccountActivity;
import com.teltavia.yubei.activity.firstpage.LoginActivity;
import com.teltavia.yubei.common.UserIntegralSystem;
import com.teltavia.yubei.view.DiaogUserIntegralSystemBindPhone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The daily sign from the home tab's sign icon, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DailySignTest extends LauncherTestSupport {

	/**
	 * The icon is looked up again on each call, because launch() replaces the activity.
	 */
	private View signIcon() {
		return activity.findViewById(R.id.iv_sign);
	}

	@Test
	public void withNeitherPhoneNorTokenTheIconOpensThePhoneLogin() {
		// No signIn is made, so no user row is written before launch.
		launch();
		assertEquals(View.VISIBLE, signIcon().getVisibility());
		signIcon().performClick();
		ShadowActivity.IntentForResult login = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
		// This is the request code that the result must come back with.
		assertEquals(200, login.requestCode);
		assertTrue(login.intent.getBooleanExtra("isOnlyPhoneLogin", false));
	}

	@Test
	public void withATokenButNoPhoneTheBindDialogOpensTheBindScreen() throws Exception {
		// The session and token are set and the phone is empty.
		signIn("s-wechat", "t-wechat", "");
		launch();
		signIcon().performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog instanceof DiaogUserIntegralSystemBindPhone && dialog.isShowing());
		dialog.findViewById(R.id.tv_bind_phone).performClick();
		// openStarted also checks that the manifest declares the screen, and it builds that
		// screen.
		openStarted(BindThirdAccountActivity.class);
		// Tapping the bind button also dismisses the dialog.
		assertFalse(dialog.isShowing());
	}

	@Test
	public void aPhoneSignsOnceADayAndASignedUsersIconStaysHidden() throws Exception {
		signIn("s-phone", "t-phone", "13800000001");
		launch();
		assertEquals(View.VISIBLE, signIcon().getVisibility());
		signIcon().performClick();
		// settle waits until the sign request's executor and the main looper are idle.
		settle();
		assertEquals(View.GONE, signIcon().getVisibility());
		assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
		// This is a second sign on the same day, called directly with the last two arguments null.
		UserIntegralSystem.getInstance().userIntegralSign(activity.getLayoutInflater(), activity, (ImageView) signIcon(), null, null);
		settle();
		assertEquals("今天已经签到过了", ShadowToast.getTextOfLatestToast());
		// A new activity still hides the icon, so the signed state outlives the activity.
		launch();
		assertEquals(View.GONE, signIcon().getVisibility());
	}

	@Test
	public void aLoginWithAPhoneSigns() throws Exception {
		launch();
		signIcon().performClick();
		// The login intent is captured while no user row exists yet.
		Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
		// The row is written as a login would leave it, before the result arrives.
		signIn("s-phone", "t-phone", "13800000001");
		// Robolectric matches the intent to the request code it was started with, 200, and
		// delivers RESULT_OK for it.
		shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent());
		settle();
		assertEquals(View.GONE, signIcon().getVisibility());
		assertEquals("签到成功，积分+5", ShadowToast.getTextOfLatestToast());
	}
}
