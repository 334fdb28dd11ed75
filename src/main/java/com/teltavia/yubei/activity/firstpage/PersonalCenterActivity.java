/*
 * An empty activity; all its behaviour comes from BaseActivity.
 */
package com.teltavia.yubei.activity.firstpage;

import com.teltavia.yubei.activity.BaseActivity;

public class PersonalCenterActivity extends BaseActivity {
}
