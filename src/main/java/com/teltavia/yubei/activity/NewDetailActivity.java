/*
 * An empty activity whose only behaviour is inherited from BaseActivity.
 */
package com.teltavia.yubei.activity;

public class NewDetailActivity extends BaseActivity {
}
