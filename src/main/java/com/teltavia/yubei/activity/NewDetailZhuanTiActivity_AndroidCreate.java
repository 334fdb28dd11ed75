/*
 * An empty activity that adds no members to BaseActivity.
 */
package com.teltavia.yubei.activity;

public class NewDetailZhuanTiActivity_AndroidCreate extends BaseActivity {
}
