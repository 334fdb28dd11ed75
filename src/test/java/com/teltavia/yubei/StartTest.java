/*
 * Launches the app and checks its first screen: the five bottom labels with only home in the
 * selected colour and showing its pressed icon, a stored settings row with id 1, the second-page
 * fragment added but hidden, and the expected first news item below the list's headers.
 */
package com.teltavia.yubei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.teltavia.yubei.activity.secondpage.F2_secondf;
import com.teltavia.yubei.dao.SettingDao;
import com.teltavia.yubei.dataclass.NewListItemDataClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher opens on home, with the tabs, settings and news that the first run seeds. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends LauncherTestSupport {

	@Test
	public void startOpensHomeWithTheMenuTabsAndThePortalsNews() {
		launch();
		int[] labels = { R.id.tv_bottom_menu1, R.id.tv_bottom_menu2, R.id.tv_bottom_menu3, R.id.tv_bottom_menu4, R.id.tv_bottom_menu5 };
		String[] names = { "首页", "资讯", "政务", "商圈", "我的" };
		for (int i = 0; i < 5; i++) {
			TextView label = (TextView) activity.findViewById(labels[i]);
			assertEquals(names[i], label.getText().toString());
			// Only index 0, the home tab, must carry the selected blue; the other four must be
			// grey.
			assertEquals(i == 0 ? 0xFF01C1F1 : 0xFF666666, label.getCurrentTextColor());
		}
		ImageView homeIcon = (ImageView) activity.findViewById(R.id.iv_bottom_menu1);
		assertEquals(R.drawable.icon1_pressed, shadowOf(homeIcon.getDrawable()).getCreatedFromResId());
		assertNotNull(new SettingDao(activity).queryForId(1));
		// The fragment is read through a static field, so this sees the instance the launch
		// created and showed nothing of.
		assertTrue(F2_secondf.instance.isAdded() && F2_secondf.instance.isHidden());
		ListView news = (ListView) activity.findViewById(R.id.xlvHomePagerView);
		// The adapter's positions include header views, so the first news entry sits at index
		// getHeaderViewsCount(); with one header it is item 1.
		NewListItemDataClass.NewListInfo first = (NewListItemDataClass.NewListInfo) news.getAdapter()
				.getItem(news.getHeaderViewsCount());
		assertEquals("置顶：渝北发布今冬明春供暖安排", first.title);
	}
}
