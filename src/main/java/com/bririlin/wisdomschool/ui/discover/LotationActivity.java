/*
 * Shows the activity_location layout under a title bar reading "位置" with a back button. initView
 * and initData are empty overrides of BaseActivity's methods.
 */
package com.bririlin.wisdomschool.ui.discover;

import android.os.Bundle;

import com.bririlin.wisdomschool.R;
import com.bririlin.wisdomschool.base.BaseActivity;

public class LotationActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location);
        setTopTitle("位置");
        setBackButton();
    }
    @Override
    public void initView(){
        
    }
    @Override
    public void initData(){
        
    }
}
