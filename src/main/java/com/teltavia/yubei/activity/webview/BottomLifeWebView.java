package com.teltavia.yubei.activity.webview;

/**
 * A web page opened from a column shortcut: its URL comes under MyGridViewAdapter2, its title under
 * location.
 */
public class BottomLifeWebView extends WebUrlActivity {
	public BottomLifeWebView() {
		titleKey = "location";
		urlKey = "MyGridViewAdapter2";
	}
}
