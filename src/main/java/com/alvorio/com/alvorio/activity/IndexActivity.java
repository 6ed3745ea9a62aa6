package com.alvorio.com.alvorio.activity;

/**
 * 首页
 */
public class IndexActivity extends BaseActivity {
}
