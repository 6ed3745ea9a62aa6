package com.alvorio.com.alvorio.activity;

import com.alvorio.com.alvorio.ui.activity.BaseActivity;

/**
 * 首页
 */
public class IndexActivity extends BaseActivity {
}
