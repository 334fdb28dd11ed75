/*
 * Gives its subclasses three things. The first is a setContentView that fills each @ID field with
 * the view of that id name. The second is a connectivity check usable from any context. The third
 * is a fling hook that handles nothing. Binding happens only inside setContentView, so @ID fields
 * stay unset until a subclass sets its content view.
 */
package com.teltavia.yubei.activity;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;

public class BaseActivity extends FragmentActivity {

	/**
	 * Marks a field that holds the view whose id has the given name, once the content view is set.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	@Target(ElementType.FIELD)
	public @interface ID {
		String value();
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Walks from the runtime class up to BaseActivity, not including it, so fields declared in
		// intermediate subclasses are bound too; on BaseActivity itself the loop never runs.
		for (Class<?> c = getClass(); c != BaseActivity.class; c = c.getSuperclass()) {
			for (Field field : c.getDeclaredFields()) {
				ID id = field.getAnnotation(ID.class);
				if (id != null) {
					field.setAccessible(true);
					try {
						// The id name is resolved at run time against this app's package, so it
						// must name an id in the layout just set.
						field.set(this, findViewById(getResources().getIdentifier(id.value(), "id", getPackageName())));
					} catch (IllegalAccessException e) {
						throw new IllegalStateException(e);
					}
				}
			}
		}
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and no active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Returns false, so a fling stays unhandled unless a subclass overrides this.
	 */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		return false;
	}
}
