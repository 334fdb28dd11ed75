/*
 * An empty activity that has only what BaseActivity gives it.
 */
package com.teltavia.yubei.activity;

public class ActActivity extends BaseActivity {
}
