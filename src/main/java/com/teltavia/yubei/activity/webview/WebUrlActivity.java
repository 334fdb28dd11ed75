package com.teltavia.yubei.activity.webview;

import android.os.Bundle;
import android.webkit.WebView;

import com.teltavia.yubei.activity.BaseActivity;

/**
 * Shows the web page it is handed, under the title it is handed.
 */
public class WebUrlActivity extends BaseActivity {
	/** The names of the extras that hold the title and the URL. */
	protected String titleKey = "title", urlKey = "intentUrl";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra(titleKey));
		WebView webView = new WebView(this);
		setContentView(webView);
		webView.loadUrl(getIntent().getStringExtra(urlKey));
	}
}
