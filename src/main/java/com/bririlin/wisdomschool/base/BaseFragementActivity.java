package com.bririlin.wisdomschool.base;

/**
 * 承载Fragment的Activity基类
 */
public abstract class BaseFragementActivity extends BaseActivity {
}
