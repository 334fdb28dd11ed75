/*
 * An empty activity that carries only BaseActivity's inherited behaviour.
 */
package com.teltavia.yubei.activity.firstpage;

import com.teltavia.yubei.activity.BaseActivity;

public class LoginActivity extends BaseActivity {
}
