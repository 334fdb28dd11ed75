/*
 * Robolectric tests of MainActicityBottomMenu's frame. Tapping a tab shows only that tab's
 * fragment and highlights only its label, and the sign icon shows on the home tab alone. Tab five
 * shows the user from the user table on every visit. Night style darkens an overlay on resume. The
 * first back press only clears a video flag, the second toasts and the third finishes, while other
 * keys pass on. The bottom bar hides and shows.
 */
package com.teltavia.yubei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.teltavia.yubei.activity.fivepage.F5_fivef;
import com.teltavia.yubei.activity.fourpage.F4_fourf;
import com.teltavia.yubei.activity.secondpage.F2_secondf;
import com.teltavia.yubei.activity.threepage.F3_threef;
import com.teltavia.yubei.dataclass.SettingClass;
import com.teltavia.yubei.fragement.HomePagerFragement;
import com.teltavia.yubei.util.SPreferencesmyy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Tabs, day and night, keys and the bottom bar of MainActicityBottomMenu. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends LauncherTestSupport {
	/**
	 * TABS, LABELS and FRAGMENTS are parallel, indexed from tab 0, home, to tab 4.
	 */
	private static final int[] TABS = { R.id.rl_bottom_menu1, R.id.rl_bottom_menu2, R.id.rl_bottom_menu3,
			R.id.rl_bottom_menu4, R.id.rl_bottom_menu5 };
	private static final int[] LABELS = { R.id.tv_bottom_menu1, R.id.tv_bottom_menu2, R.id.tv_bottom_menu3,
			R.id.tv_bottom_menu4, R.id.tv_bottom_menu5 };
	private static final Class<?>[] FRAGMENTS = { HomePagerFragement.class, F2_secondf.class, F3_threef.class,
			F4_fourf.class, F5_fivef.class };

	@Test
	public void aTabShowsOnlyItsFragmentAndHighlightAndHomeAloneTheSignIcon() {
		launch();
		// The order ends on 0, so the home tab is checked after it has been left.
		for (int tab : new int[] { 1, 2, 3, 4, 0 }) {
			activity.findViewById(TABS[tab]).performClick();
			settle();
			for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
				// Each fragment must be hidden unless its class is the tapped tab's, so exactly
				// that tab shows.
				assertEquals(fragment.getClass() == FRAGMENTS[tab], !fragment.isHidden());
			}
			for (int i = 0; i < LABELS.length; i++) {
				// Only the tapped tab's label carries the highlight colour; all others are grey.
				assertEquals(i == tab ? 0xFF01C1F1 : 0xFF666666, ((TextView) activity.findViewById(LABELS[i])).getCurrentTextColor());
			}
			assertEquals(tab == 0 ? View.VISIBLE : View.GONE, activity.findViewById(R.id.iv_sign).getVisibility());
		}
	}

	@Test
	public void everyVisitToTabFiveShowsTheUserOfTheUserTable() throws Exception {
		launch();
		activity.findViewById(TABS[4]).performClick();
		settle();
		// Tab five's view is a single TextView. This text is what it shows with no user row.
		assertEquals("未登录", ((TextView) F5_fivef.instance.getView()).getText().toString());
		signIn("s-phone", "t-phone", "13800000001");
		activity.findViewById(TABS[0]).performClick();
		// There is no settle between the taps and the read, so the text is set synchronously on
		// each visit.
		activity.findViewById(TABS[4]).performClick();
		assertEquals("13800000001", ((TextView) F5_fivef.instance.getView()).getText().toString());
	}

	@Test
	public void nightStyleDarkensTheOverlayOnResume() throws Exception {
		launch();
		View overlay = activity.findViewById(R.id.lldaynighmode);
		// The overlay is fully transparent by day.
		assertEquals(0x00000000, ((ColorDrawable) overlay.getBackground()).getColor());
		SettingClass settings = settings();
		settings.isNightStyle = 1;
		save(settings);
		// Pausing and resuming makes the activity read the saved setting again.
		controller.pause().resume();
		// The overlay becomes black at alpha 0x99, which is 153 of 255.
		assertEquals(0x99000000, ((ColorDrawable) overlay.getBackground()).getColor());
	}

	@Test
	public void backTwiceWithinTwoSecondsFinishesAndOtherKeysPassOn() {
		launch();
		// Keys other than back return false, so they pass on.
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		SPreferencesmyy.setData(activity, "isVideoPopShow", true);
		// While the video flag is set, the first back press is consumed and clears the flag, with
		// no toast.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, back));
		assertEquals(false, SPreferencesmyy.getData(activity, "isVideoPopShow", true));
		assertNull(ShadowToast.getTextOfLatestToast());
		// The next back press toasts and does not finish.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		// A third press at once, within two seconds, finishes the activity.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theBottomBarHidesAndShows() {
		launch();
		activity.setMainBottomGone();
		// llMainBottomMenu is a public field, read directly here.
		assertEquals(View.GONE, activity.llMainBottomMenu.getVisibility());
		activity.setMainBottomVisible();
		assertEquals(View.VISIBLE, activity.llMainBottomMenu.getVisibility());
	}
}
