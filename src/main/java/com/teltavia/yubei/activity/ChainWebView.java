/*
 * An empty activity; everything it does comes from BaseActivity.
 */
package com.teltavia.yubei.activity;

public class ChainWebView extends BaseActivity {
}
