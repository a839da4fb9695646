package com.bririlin.wisdomschool.interf;

/**
 * Activity基类的接口
 */
public interface BaseActivityInterface {

	/**
	 * 初始化视图
	 */
	public void initView();


	/**
	 * 初始化数据
	 */
	public void initData();
}
