package com.bririlin.wisdomschool.interf;

import android.view.View;

/**
 * fragment基类的接口
 */
public interface BaseFragmentInterface {

	/**
	 * 初始化视图
	 */
	public void initView(View view);


	/**
	 * 初始化数据
	 */
	public void initData();
}
