/*
 * An empty activity with only BaseActivity's inherited behaviour.
 */
package com.teltavia.yubei.conversation;

import com.teltavia.yubei.activity.BaseActivity;

public class HomePageSubjectActivity extends BaseActivity {
}
