/*
 * Base for the per-table readers. Each subclass passes its entity class, and every query goes
 * through the shared DatabaseHelper's DAO for that class.
 */
package com.teltavia.yubei.dao;

import android.content.Context;

import com.teltavia.yubei.db.DatabaseHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads one table. A failed query is logged and gives null, so callers need no try/catch.
 */
public abstract class TableDao<T> {
	private final Context context;
	private final Class<T> table;

	protected TableDao(Context context, Class<T> table) {
		this.context = context;
		this.table = table;
	}

	@SuppressWarnings("unchecked")
	public T queryForId(int id) {
		try {
			return (T) DatabaseHelper.getHelper(context).getDao(table).queryForId(id);
		} catch (SQLException e) {
			e.printStackTrace();
			return null;
		}
	}

	@SuppressWarnings("unchecked")
	public ArrayList<T> queryForAll() {
		try {
			// The result is copied into a new ArrayList, so callers get a modifiable list of the
			// entity type.
			return new ArrayList<T>((List<T>) DatabaseHelper.getHelper(context).getDao(table).queryForAll());
		} catch (SQLException e) {
			e.printStackTrace();
			// Returns null on failure, not an empty list, so callers can tell a failed query from
			// an empty table but must check for null.
			return null;
		}
	}
}
