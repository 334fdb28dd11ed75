/*
 * OrmLite entity for the menu table, one row per bottom-menu tab. The int id is the primary key,
 * and the writer sets it; it is not generated.
 */
package com.teltavia.yubei.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A tab of the bottom menu.
 */
@DatabaseTable(tableName = "menu")
public class MenuClass {
	@DatabaseField(id = true)
	public int id;
	@DatabaseField
	public String parentId;
	@DatabaseField
	public String name;
	@DatabaseField
	public String imageUrl;
}
