package com.teltavia.yubei.util;

import java.util.LinkedHashMap;
import java.util.Map;

public class RequestBuilder {

	/**
	 * A request to the portal: its URL and its form parameters.
	 */
	public static class RequestObject {
		public String url;
		public Map<String, String> params = new LinkedHashMap<String, String>();
	}
}
