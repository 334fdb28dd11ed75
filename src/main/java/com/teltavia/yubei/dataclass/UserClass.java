package com.teltavia.yubei.dataclass;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The signed-in user, kept in row 1 as a login leaves it.
 */
@DatabaseTable(tableName = "user")
public class UserClass {
	@DatabaseField(id = true)
	public int id;
	@DatabaseField
	public String sessionId;
	@DatabaseField
	public String token;
	@DatabaseField
	public String telephone;

	public String getSessionId() {
		return sessionId;
	}

	public String getToken() {
		return token;
	}

	public String getTelephone() {
		return telephone;
	}
}
