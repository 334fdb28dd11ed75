/*
 * An empty activity; it has only BaseActivity's inherited behaviour.
 */
package com.teltavia.yubei.activity;

public class NewsSearchActivity extends BaseActivity {
}
