package com.teltavia.yubei;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.teltavia.yubei.activity.fivepage.F5_fivef;
import com.teltavia.yubei.activity.main.MainActicityBottomMenu;
import com.teltavia.yubei.activity.secondpage.F2_secondf;
import com.teltavia.yubei.common.UserIntegralSystem;
import com.teltavia.yubei.dao.SettingDao;
import com.teltavia.yubei.dataclass.SettingClass;
import com.teltavia.yubei.dataclass.UserClass;
import com.teltavia.yubei.db.DatabaseHelper;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.xutils.common.task.PriorityExecutor;
import org.xutils.x;

import java.io.File;
import java.lang.reflect.Field;
import java.sql.SQLException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import portal.PortalServer;

/**
 * Does the host's part: starts the portal stand-in and points the JVM's proxy at it, builds the
 * launcher through the manifest's application, and idles the main looper until the portal's
 * answers came. Resets the app's statics after each test, as a new process would.
 */
public abstract class LauncherTestSupport {
	protected PortalServer portal;
	protected ActivityController<MainActicityBottomMenu> controller;
	protected MainActicityBottomMenu activity;

	@Before
	public void startPortal() throws Exception {
		portal = new PortalServer(new File("stubs/portal"), 0);
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(portal.getPort()));
	}

	@After
	public void resetApp() throws Exception {
		portal.stop();
		Field helper = DatabaseHelper.class.getDeclaredField("helper");
		helper.setAccessible(true);
		if (helper.get(null) != null) {
			((DatabaseHelper) helper.get(null)).close();
			helper.set(null, null);
		}
		setStatic(x.Ext.class, "app", null);
		ImageLoader.getInstance().destroy();
		MainActicityBottomMenu.instance = null;
		F2_secondf.instance = null;
		F5_fivef.instance = null;
	}

	protected MainActicityBottomMenu launch() {
		controller = Robolectric.buildActivity(MainActicityBottomMenu.class).setup();
		activity = controller.get();
		settle();
		return activity;
	}

	/** Leaves user row 1 as a login would. */
	protected static void signIn(String sessionId, String token, String telephone) throws SQLException {
		UserClass user = new UserClass();
		user.id = 1;
		user.sessionId = sessionId;
		user.token = token;
		user.telephone = telephone;
		DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getDao(UserClass.class).createOrUpdate(user);
	}

	protected static SettingClass settings() {
		return new SettingDao(RuntimeEnvironment.getApplication()).queryForId(1);
	}

	protected static void save(SettingClass settings) throws SQLException {
		DatabaseHelper.getHelper(RuntimeEnvironment.getApplication()).getDao(SettingClass.class).update(settings);
	}

	/** The screen that the app started last: it is declared in the manifest and opens. */
	protected Activity openStarted(Class<?> expected) throws Exception {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(expected.getName(), intent.getComponent().getClassName());
		assertNotNull(activity.getPackageManager().resolveActivity(intent, 0));
		return Robolectric.buildActivity(expected.asSubclass(Activity.class), intent).setup().get();
	}

	/** Runs the main looper, 10 ms of its clock a round, until no request of the app is under way and nothing is left to run. */
	protected void settle() {
		try {
			for (int quiet = 0, round = 0; quiet < 3 && round < 500; round++) {
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
				boolean busy = busy(Class.forName("org.xutils.http.HttpTask"), "HTTP_EXECUTOR")
						|| busy(Class.forName("org.xutils.common.task.TaskProxy"), "sDefaultExecutor")
						|| busy(UserIntegralSystem.class, "SIGN_EXECUTOR");
				quiet = busy ? 0 : quiet + 1;
				Thread.sleep(10);
			}
			shadowOf(Looper.getMainLooper()).idle();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs the main looper until done holds, for at most five seconds. */
	protected void waitUntil(BooleanSupplier done) throws InterruptedException {
		for (int round = 0; round < 250 && !done.getAsBoolean(); round++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean());
	}

	private static boolean busy(Class<?> owner, String name) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		ThreadPoolExecutor pool = ((PriorityExecutor) field.get(null)).getThreadPoolExecutor();
		return pool.getActiveCount() > 0 || !pool.getQueue().isEmpty();
	}

	protected static void setStatic(Class<?> owner, String name, Object value) throws Exception {
		Field field = owner.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}
}
