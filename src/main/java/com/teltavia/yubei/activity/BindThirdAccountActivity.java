/*
 * An empty activity that inherits only BaseActivity's view binding and helpers.
 */
package com.teltavia.yubei.activity;

public class BindThirdAccountActivity extends BaseActivity {
}
