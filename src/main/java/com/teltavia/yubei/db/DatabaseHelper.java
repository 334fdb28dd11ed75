/*
 * Opens yubei.db through OrmLite and creates its four tables the first time the database is
 * opened. One lazily made instance serves the whole app. Its raw getDao hands back DAOs that
 * TableDao and F2_secondf cast to their entity types.
 */
package com.teltavia.yubei.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.teltavia.yubei.dataclass.GetColumnRequestDataClass;
import com.teltavia.yubei.dataclass.MenuClass;
import com.teltavia.yubei.dataclass.SettingClass;
import com.teltavia.yubei.dataclass.UserClass;

import java.sql.SQLException;

/**
 * The app's one OrmLite helper: it creates the column, setting, menu and user tables.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {
	private static final String DATABASE_NAME = "yubei.db";
	private static final int DATABASE_VERSION = 1;
	private static final Class<?>[] TABLES = { GetColumnRequestDataClass.ColumnsInfo.class,
			SettingClass.class, MenuClass.class, UserClass.class };
	private static DatabaseHelper helper;

	private DatabaseHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * synchronized so that two threads asking at the same moment still share a single helper;
	 * callers such as BaseFragement's task query off the main thread.
	 */
	public static synchronized DatabaseHelper getHelper(Context context) {
		if (helper == null) {
			// Keeps the application context, so the shared helper never holds on to an activity.
			helper = new DatabaseHelper(context.getApplicationContext());
		}
		return helper;
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// Tables are created in array order, and an entity gets a table only if it is listed
			// in TABLES.
			for (Class<?> table : TABLES) {
				TableUtils.createTable(connectionSource, table);
			}
		} catch (SQLException e) {
			// Rethrown unchecked, because onCreate cannot declare SQLException.
			throw new RuntimeException(e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
			int oldVersion, int newVersion) {
	}

	/**
	 * Callers pass plain ids such as queryForId(1), so the DAO is handed on raw.
	 */
	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public Dao getDao(Class clazz) throws SQLException {
		// Delegates to OrmLite's own lookup; only the signature is widened to raw types.
		return super.getDao(clazz);
	}
}
