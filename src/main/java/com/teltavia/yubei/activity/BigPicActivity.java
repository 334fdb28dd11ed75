/*
 * An empty activity with no behaviour beyond BaseActivity's own.
 */
package com.teltavia.yubei.activity;

public class BigPicActivity extends BaseActivity {
}
