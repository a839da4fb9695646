/*
 * Opens the 购物 screen, which is the shared plain layout with its title and a back button; initView
 * and initData do nothing.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.os.Bundle;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.base.BaseActivity;

public class ShoppingActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plain);
        setTopTitle("购物");
        setBackButton();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }
}
