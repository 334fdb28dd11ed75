package com.teltavia.yubei.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Columns (栏目): a column's code is its parent's code, a dot and its own id.
 */
public class GetColumnRequestDataClass {

	@DatabaseTable(tableName = "columns")
	public static class ColumnsInfo {
		@DatabaseField(id = true)
		public String id;
		@DatabaseField
		public String code;
		@DatabaseField
		public String parentCode;
		@DatabaseField
		public String name;
		@DatabaseField
		public String imageUrl;
		@DatabaseField
		public int viewCountType;
		@DatabaseField
		public int isSelected;
		@DatabaseField
		public String columnsUrl;
		@DatabaseField
		public String templetCode;
	}
}
