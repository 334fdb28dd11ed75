/*
 * An empty activity with no code beyond what BaseActivity provides.
 */
package com.teltavia.yubei.activity;

public class ReadilyShootActivity extends BaseActivity {
}
