/*
 * Shows the user agreement: the plain layout titled 用户协议 with a back button, with content_tv
 * filled from the reg_terms string resource; initView and initData do nothing.
 */
package com.bririlin.wisdomschool.ui.userinfo;

import android.os.Bundle;
import android.widget.TextView;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.base.BaseActivity;

/**
 * 用户协议
 */
public class RegTermsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        setTopTitle("用户协议");
        setBackButton();
        ((TextView) findViewById(R.id.content_tv)).setText(R.string.reg_terms);
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
