/*
 * An empty activity with nothing added on top of BaseActivity.
 */
package com.teltavia.yubei.activity;

public class DirectSeedingActivity extends BaseActivity {
}
