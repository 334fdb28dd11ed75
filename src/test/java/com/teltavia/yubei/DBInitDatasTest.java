/*
 * Robolectric tests of the database seed. One test runs DBInitDatas.initDB on the app's database
 * and checks the number of column rows, the settings row and the menu ids in order. The other
 * reads every column row, with no seeding of its own. It checks that each non-top-level code is
 * its parent's code plus "." plus its id, and that the parent exists, then spot-checks names and a
 * templet code.
 */
package com.teltavia.yubei;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.teltavia.yubei.dao.MenuDao;
import com.teltavia.yubei.dataclass.GetColumnRequestDataClass.ColumnsInfo;
import com.teltavia.yubei.dataclass.MenuClass;
import com.teltavia.yubei.db.DBInitDatas;
import com.teltavia.yubei.db.DatabaseHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The seed, which the application runs on the first start. */
@RunWith(RobolectricTestRunner.class)
public class DBInitDatasTest extends LauncherTestSupport {
	/**
	 * This application object is the context for the database helper and for MenuDao.
	 */
	private final Context context = RuntimeEnvironment.getApplication();

	@Test
	public void seedingAgainResetsTheRowsWithoutDuplicates() throws Exception {
		// The test name says this is a second seeding, so the exact counts below would grow if
		// initDB appended rows instead of resetting them.
		new DBInitDatas(context).initDB();
		Dao columns = DatabaseHelper.getHelper(context).getDao(ColumnsInfo.class);
		// The expected count is 5 + 15 + 9 = 29 column rows.
		assertEquals(5 + 15 + 9, columns.countOf());
		assertNotNull(settings());
		ArrayList<MenuClass> menu = new MenuDao(context).queryForAll();
		// The menu must come back in exactly this order, because it is compared index by index.
		int[] ids = { 670, 671, 689, 695, 700 };
		assertEquals(ids.length, menu.size());
		for (int i = 0; i < ids.length; i++) {
			assertEquals(ids[i], menu.get(i).id);
		}
	}

	@SuppressWarnings("unchecked")
	@Test
	public void everyColumnHangsUnderItsParentsCodeWithItsTemplet() throws Exception {
		// A later row with the same code replaces an earlier one in this map.
		Map<String, ColumnsInfo> byCode = new HashMap<String, ColumnsInfo>();
		List<ColumnsInfo> all = DatabaseHelper.getHelper(context).getDao(ColumnsInfo.class).queryForAll();
		for (ColumnsInfo column : all) {
			byCode.put(column.code, column);
		}
		for (ColumnsInfo column : all) {
			// A parentCode of "0" marks a top-level column, which has no dotted code to check.
			if (!column.parentCode.equals("0")) {
				// For example, id 690 under 689 must have code "689.690", and a third level reads
				// "671.674.675".
				assertEquals(column.parentCode + "." + column.id, column.code);
				// The failure message is the child's own code.
				assertTrue(column.code, byCode.containsKey(column.parentCode));
			}
		}
		assertEquals("政务", byCode.get("689").name);
		assertEquals("意见建议", byCode.get("689.690").name);
		assertEquals("票务", byCode.get("695.711").name);
		// This checks a third-level row's templet.
		assertEquals("NEWS_NOMAR", byCode.get("671.674.675").templetCode);
	}

}
