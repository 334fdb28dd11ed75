// Stand-in for Google Play services' AppIndex (not served by any registry here): start and end of
// indexing a screen, which index nothing.
package com.google.android.gms.appindexing;

import com.google.android.gms.common.api.GoogleApiClient;

public class AppIndex {
	public static final String API = "AppIndex.API";

	public static class AppIndexApi {
		public static void start(GoogleApiClient client, Action action) {
		}

		public static void end(GoogleApiClient client, Action action) {
		}
	}
}
