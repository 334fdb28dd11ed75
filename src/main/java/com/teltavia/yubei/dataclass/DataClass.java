package com.teltavia.yubei.dataclass;

import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;

/**
 * The portal's answer: code 0 is success, any other code comes with a message. Subclasses add
 * the fields of their "data".
 */
public class DataClass {
	public int code = -1;
	public String message;

	/**
	 * Fills this object's fields from the portal's JSON. An answer that can't be parsed is logged
	 * and leaves the fields as they were.
	 */
	public void getDataClassFromStr(String str) {
		final DataClass self = this;
		try {
			new GsonBuilder().registerTypeAdapter(getClass(), new InstanceCreator<DataClass>() {
				@Override
				public DataClass createInstance(Type type) {
					return self;
				}
			}).create().fromJson(str, getClass());
		} catch (JsonParseException e) {
			e.printStackTrace();
		}
	}
}
