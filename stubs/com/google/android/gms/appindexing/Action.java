// Stand-in for Google Play services' app indexing Action (not served by any registry here): the
// action that the app starts and ends indexing with, which holds nothing.
package com.google.android.gms.appindexing;

import android.net.Uri;

public class Action {
	public static final String TYPE_VIEW = "http://schema.org/ViewAction";

	public static Action newAction(String type, String title, Uri webUrl, Uri appUri) {
		return new Action();
	}
}
