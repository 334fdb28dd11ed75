/*
 * Launches the app's main activity through the shared test support and waits for the home banner's
 * first image to load. It then walks the visible view tree to print each non-empty text with its
 * resource id, adds any showing dialog and the latest toast, and renders the decor view into a PNG
 * under target. describe and text both recurse over child views: describe skips hidden or
 * zero-height branches, while text gathers everything in a subtree.
 */
package com.teltavia.yubei;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

/**
 * The start, as Android would do it: the host builds the launcher through the manifest's
 * application, the portal stand-in answers, and this prints what the screen shows and writes a
 * picture of it to target/start.png. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h800dp")
public class Start extends LauncherTestSupport {

	@Test
	public void start() throws Exception {
		launch();
		ViewGroup banner = (ViewGroup) activity.findViewById(R.id.ad_homebanner_view);
		// Capturing before the banner's first image has a drawable would leave it blank in the
		// picture; the casts assume the banner's first child is a ViewGroup whose first child is
		// an ImageView, and they throw otherwise.
		waitUntil(() -> ((ImageView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getDrawable() != null);
		View window = activity.getWindow().getDecorView();
		StringBuilder screen = new StringBuilder("The main screen shows:\n");
		describe(window, screen);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			screen.append("dialog: ").append(text(dialog.getWindow().getDecorView())).append('\n');
		}
		if (ShadowToast.getTextOfLatestToast() != null) {
			screen.append("toast: ").append(ShadowToast.getTextOfLatestToast()).append('\n');
		}
		// The size comes from the laid-out decor view; a zero width or height would make
		// createBitmap throw.
		Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
		window.draw(new Canvas(picture));
		// The relative path resolves against the working directory, so the target folder must
		// already exist, as it does under a Maven build; otherwise the stream throws.
		try (FileOutputStream out = new FileOutputStream("target/start.png")) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.print(screen.append("picture: target/start.png\n"));
	}

	private static void describe(View view, StringBuilder screen) {
		// Pruning here drops hidden subtrees and zero-height ones, so their texts are not reported
		// even if the views inside them are marked visible.
		if (!view.isShown() || view.getHeight() == 0) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).length() > 0) {
			TextView textView = (TextView) view;
			// Views without an id are labelled "text"; getResourceEntryName gives the bare name,
			// e.g. tv_bottom_menu1 for R.id.tv_bottom_menu1.
			String id = view.getId() == View.NO_ID ? "text" : view.getResources().getResourceEntryName(view.getId());
			// 0xFF01C1F1 is the colour StartTest expects on the active bottom tab label, so a text
			// in that colour is marked selected.
			screen.append(id).append(": ").append(textView.getText())
					.append(textView.getCurrentTextColor() == 0xFF01C1F1 ? "  (selected)" : "").append('\n');
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				describe(((ViewGroup) view).getChildAt(i), screen);
			}
		}
	}

	/**
	 * Unlike describe, this ignores visibility and collects every text in the subtree in
	 * depth-first order, space-separated; trim drops the trailing space, and a dialog with no text
	 * gives an empty string.
	 */
	private static String text(View view) {
		StringBuilder all = new StringBuilder();
		if (view instanceof TextView) {
			all.append(((TextView) view).getText()).append(' ');
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			all.append(text(((ViewGroup) view).getChildAt(i)));
		}
		return all.toString().trim();
	}
}
