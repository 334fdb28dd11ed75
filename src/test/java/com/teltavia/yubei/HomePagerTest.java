/*
 * Robolectric tests of the home tab inside MainActicityBottomMenu, each served by a PortalServer.
 * They cover news paging through load-more and pull-to-refresh, and the error view and its
 * tap-to-reload. They also cover the weather text and a portal error toast, and banner taps with
 * the screens they open. The banner's first image is checked with pictures on and off. Further
 * tests cover shortcuts and the columns they select in tab two, and the search, scan-result
 * handling and reply and praise counts that another screen leaves in shared preferences. A version
 * notice is checked to appear only once. Every launch builds a fresh activity and settles until
 * requests finish.
 */
package com.teltavia.yubei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.yubei.activity.ActActivity;
import com.teltavia.yubei.activity.BigPicActivity;
import com.teltavia.yubei.activity.ChainWebView;
import com.teltavia.yubei.activity.DirectSeedingActivity;
import com.teltavia.yubei.activity.NewDetailActivity;
import com.teltavia.yubei.activity.NewDetailZhuanTiActivity_AndroidCreate;
import com.teltavia.yubei.activity.NewsSearchActivity;
import com.teltavia.yubei.activity.ReadilyShootActivity;
import com.teltavia.yubei.activity.secondpage.F2_secondf;
import com.teltavia.yubei.activity.webview.BottomLifeWebView;
import com.teltavia.yubei.activity.webview.WebUrlActivity;
import com.teltavia.yubei.conversation.HomePageSubjectActivity;
import com.teltavia.yubei.dataclass.NewListItemDataClass.NewListInfo;
import com.teltavia.yubei.dataclass.SettingClass;
import com.teltavia.yubei.fragement.HomePagerFragement;
import com.teltavia.yubei.util.SPreferencesmyy;
import com.teltavia.yubei.view.ImageCycleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import portal.PortalServer;

/** The home tab as MainActicityBottomMenu shows it, against the portal stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomePagerTest extends LauncherTestSupport {

	/**
	 * The list is looked up each time, because launch() replaces the activity.
	 */
	private ListView list() {
		return (ListView) activity.findViewById(R.id.xlvHomePagerView);
	}

	private List<String> newsTitles() {
		List<String> titles = new ArrayList<String>();
		// Header and footer rows are skipped. With one header and one footer, a count of 7 gives
		// positions 1 to 5, which is five titles.
		for (int i = list().getHeaderViewsCount(); i < list().getCount() - list().getFooterViewsCount(); i++) {
			titles.add(((NewListInfo) list().getItemAtPosition(i)).title);
		}
		return titles;
	}

	@Test
	public void newsComeAPageAtATimeAfterTheLastItemAndPullingDownReloads() {
		launch();
		// The first page holds five news items.
		assertEquals(5, newsTitles().size());
		assertEquals("社区食堂让老人吃上热乎饭", newsTitles().get(4));
		// getCount() - 2 is the row just before the last one, which is the last data row when a
		// single footer follows. Bringing it into view triggers load-more.
		list().setSelection(list().getCount() - 2);
		settle();
		// The second page adds two items.
		assertEquals(7, newsTitles().size());
		assertEquals("非遗市集周末开放", newsTitles().get(6));
		list().setSelection(list().getCount() - 2);
		settle();
		// The third request returns nothing new, so a toast shows and the list keeps its seven
		// items.
		assertEquals("没有更多数据", ShadowToast.getTextOfLatestToast());
		assertEquals(7, newsTitles().size());
		// Back at the top, the first visible position is 0, which the pull needs.
		list().setSelection(0);
		settle();
		long now = SystemClock.uptimeMillis();
		// This sends a DOWN at y 0, then MOVEs at 200 to 1000. Five steps of 200 grow the header
		// by 100 px each, to 500 px, which is past 60 dp at densities up to about 8.
		for (int y = 0; y <= 1000; y += 200) {
			list().dispatchTouchEvent(MotionEvent.obtain(now, now, y == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		// Releasing past the threshold starts a refresh.
		list().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 100, 1000, 0));
		settle();
		// The refresh replaces both pages with the first page again.
		assertEquals(5, newsTitles().size());
	}

	@Test
	public void withoutNetworkTheErrorViewShowsUntilATapReloads() {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The old network info is kept for later. null means no active network.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		launch();
		View error = activity.findViewById(R.id.icErrorView);
		assertEquals(View.VISIBLE, error.getVisibility());
		assertEquals(View.GONE, list().getVisibility());
		assertEquals("当前网络不佳", ShadowToast.getTextOfLatestToast());
		// The network is restored before the tap, so the reload succeeds.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		error.performClick();
		settle();
		assertEquals(View.GONE, error.getVisibility());
		assertEquals(View.VISIBLE, list().getVisibility());
		assertEquals(5, newsTitles().size());
	}

	@Test
	public void weatherShowsTheRangeIgnoresASignInRequestAndToastsAnError() throws Exception {
		launch();
		assertEquals("8-15°C", ((TextView) activity.findViewById(R.id.tv_main_weather)).getText().toString());
		// With this unknown session, the weather stays empty and no toast appears.
		signIn("s-unknown", "t-unknown", "");
		launch();
		assertEquals("", ((TextView) activity.findViewById(R.id.tv_main_weather)).getText().toString());
		assertNull(ShadowToast.getTextOfLatestToast());
		// The portal is replaced by one serving an empty apps.json on a new port. The proxy port
		// is updated so the app's requests reach it.
		portal.stop();
		File unknownApp = Files.createTempDirectory("portal").toFile();
		Files.write(new File(unknownApp, "apps.json").toPath(), "{}".getBytes());
		portal = new PortalServer(unknownApp, 0);
		System.setProperty("http.proxyPort", String.valueOf(portal.getPort()));
		launch();
		// This toast is what an empty app list gives at launch.
		assertEquals("应用不存在", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aBannerTapOpensTheScreenOfItsKind() throws Exception {
		launch();
		ImageCycleView banner = (ImageCycleView) activity.findViewById(R.id.ad_homebanner_view);
		// The banner has five pages.
		assertEquals(5, banner.getAdapter().getCount());
		// Banner index i must open screens[i] with informationId "900" + (i + 1); for example,
		// index 0 gives "9001".
		Class<?>[] screens = { BigPicActivity.class, DirectSeedingActivity.class, ChainWebView.class,
				NewDetailZhuanTiActivity_AndroidCreate.class, NewDetailActivity.class };
		for (int i = 0; i < screens.length; i++) {
			((View) banner.getAdapter().instantiateItem(banner, i)).performClick();
			// openStarted takes the next started intent, so each round checks only its own tap.
			Intent intent = openStarted(screens[i]).getIntent();
			assertEquals("900" + (i + 1), intent.getStringExtra("informationId"));
			assertEquals("900" + (i + 1), ((NewListInfo) intent.getSerializableExtra("newscontent")).informationId);
		}
	}

	/**
	 * Native graphics give the bitmaps real pixels to read.
	 */
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	@Test
	public void theBannerShowsItsFirstImageOrInNoPictureModeTheDefaultImage() throws Exception {
		// These are the expected colours of pixel (100, 60) for isNoPic 0 and 1.
		int[] colours = { 0xFF5C6BC0, 0xFFB0BEC5 };
		for (int noPic = 0; noPic < 2; noPic++) {
			SettingClass settings = settings();
			settings.isNoPic = noPic;
			// The setting is saved before launch, so the new activity reads it.
			save(settings);
			launch();
			// The pager's child 0 is the first page built, and the page's child 0 is the
			// ImageView, since instantiateItem adds it first.
			ViewGroup firstPage = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.ad_homebanner_view)).getChildAt(0);
			ImageView image = (ImageView) firstPage.getChildAt(0);
			// The image arrives after launch returns, so the test polls the looper until a bitmap
			// is set.
			waitUntil(() -> image.getDrawable() instanceof BitmapDrawable);
			assertEquals(colours[noPic], ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(100, 60));
		}
	}

	private void tapShortcut(int position) {
		RecyclerView shortcuts = (RecyclerView) activity.findViewById(R.id.id_recyclerview_horizontal);
		// findViewHolderForAdapterPosition returns null for positions not laid out, so the test
		// scrolls there and settles first.
		shortcuts.scrollToPosition(position);
		settle();
		shortcuts.findViewHolderForAdapterPosition(position).itemView.performClick();
		settle();
	}

	/**
	 * This walks two levels of tab two's root, treating each child as a bar of TextViews, and
	 * collects the texts of the selected ones.
	 */
	private List<String> selectedColumns() {
		List<String> selected = new ArrayList<String>();
		ViewGroup root = (ViewGroup) F2_secondf.instance.getView();
		for (int bar = 0; bar < root.getChildCount(); bar++) {
			ViewGroup columns = (ViewGroup) root.getChildAt(bar);
			for (int i = 0; i < columns.getChildCount(); i++) {
				if (columns.getChildAt(i).isSelected()) {
					selected.add(((TextView) columns.getChildAt(i)).getText().toString());
				}
			}
		}
		return selected;
	}

	@Test
	public void shortcutsOpenTheirScreensOrJumpToTheirColumnInTabTwo() throws Exception {
		launch();
		// The shortcut row has two dots.
		assertEquals(2, ((LinearLayout) activity.findViewById(R.id.ll_dots)).getChildCount());
		// Shortcuts 0 and 1 switch tabs instead of starting a screen, so their entries are null
		// and the loop starts at 2.
		Class<?>[] screens = { null, null, ReadilyShootActivity.class, BottomLifeWebView.class,
				HomePageSubjectActivity.class, ActActivity.class };
		for (int i = 2; i < screens.length; i++) {
			tapShortcut(i);
			Activity screen = openStarted(screens[i]);
			// Shortcut 3's web screen also carries a title and a URL.
			if (i == 3) {
				assertEquals("凡人有梦", screen.getTitle().toString());
				assertEquals("http://h5.newsportal.example/topic/detail/936240.html?isOpenApp=isOpenApp",
						shadowOf(webView(screen)).getLastLoadedUrl());
			}
		}
		// Shortcut 0 moves to tab two, which shows the highlight colour.
		tapShortcut(0);
		assertEquals(0xFF01C1F1, ((TextView) activity.findViewById(R.id.tv_bottom_menu2)).getCurrentTextColor());
		assertEquals(List.of("渝北"), selectedColumns());
		// The shortcuts live on the home tab, so the test returns there before tapping shortcut 1.
		activity.findViewById(R.id.rl_bottom_menu1).performClick();
		settle();
		tapShortcut(1);
		// Shortcut 1 selects one column in each of two bars.
		assertEquals(List.of("美篇", "大美渝北"), selectedColumns());
	}

	private static WebView webView(Activity screen) {
		// The web view is the first child of the content frame.
		return (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
	}

	private HomePagerFragement home() {
		for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
			if (fragment instanceof HomePagerFragement) {
				return (HomePagerFragement) fragment;
			}
		}
		// A missing fragment fails the test here, not with a null later.
		throw new AssertionError("no home fragment");
	}

	@Test
	public void searchScanResultsAndTheRepliesAndPraiseLeftByAnotherScreen() throws Exception {
		launch();
		activity.findViewById(R.id.tv_main_search).performClick();
		openStarted(NewsSearchActivity.class);

		// The result is delivered to the fragment directly with request code 0. The trailing space
		// is gone from the URL that loads.
		home().onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("codedContent", "https://news.example/a.html "));
		Activity page = openStarted(WebUrlActivity.class);
		assertEquals("扫一扫", page.getTitle().toString());
		assertEquals("https://news.example/a.html", shadowOf(webView(page)).getLastLoadedUrl());
		// Text that is not a URL shows in an alert instead of a web screen.
		home().onActivityResult(0, Activity.RESULT_OK, new Intent().putExtra("codedContent", "会议签到码"));
		AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("扫描结果", shadowOf(alert).getTitle().toString());
		assertEquals("会议签到码", shadowOf(alert).getMessage().toString());

		// These values are what another screen leaves behind: index 1 is the second news row.
		SPreferencesmyy.setData(activity, "ischangereplycount", true);
		SPreferencesmyy.setData(activity, "listdatatypecount", "9");
		SPreferencesmyy.setData(activity, "listdatatypeindex", 1);
		SPreferencesmyy.setData(activity, "isPraisedSuccess", "1");
		SPreferencesmyy.setData(activity, "isPraisedCount", "5");
		// The preferences are applied on resume.
		controller.pause().resume();
		// The header count plus 1 is list index 1, the second news item.
		NewListInfo second = (NewListInfo) list().getItemAtPosition(list().getHeaderViewsCount() + 1);
		assertEquals("9", second.replyCount);
		assertEquals("1", second.isPraised);
		assertEquals("5", second.priseCount);
		// After applying, the index becomes -1 and the flag false, so the change applies only
		// once.
		assertEquals(-1, SPreferencesmyy.getData(activity, "listdatatypeindex", 0));
		assertEquals(false, SPreferencesmyy.getData(activity, "ischangereplycount", true));
	}

	@Test
	public void aNewerVersionAtThePortalIsToldOnce() throws Exception {
		launch();
		// The first launch announces the newer version.
		AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("发现新版本", shadowOf(notice).getTitle().toString());
		assertEquals("新版本 1.1.0 已发布，请更新", shadowOf(notice).getMessage().toString());
		SettingClass settings = settings();
		// With vesionNo at 2 the next launch adds no dialog, so the latest alert is still the
		// first one.
		settings.vesionNo = 2;
		save(settings);
		launch();
		assertSame(notice, ShadowAlertDialog.getLatestAlertDialog());
	}
}
