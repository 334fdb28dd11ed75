/*
 * An empty activity; it adds nothing to BaseActivity.
 */
package com.teltavia.yubei.conversation.activity;

import com.teltavia.yubei.activity.BaseActivity;

public class SubjectIssueActivity extends BaseActivity {
}
