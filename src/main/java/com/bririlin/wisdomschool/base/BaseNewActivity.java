package com.bririlin.wisdomschool.base;

import android.support.v7.app.AppCompatActivity;

/**
 * 封装的Activity基类
 * **/
public class BaseNewActivity extends AppCompatActivity {


}
