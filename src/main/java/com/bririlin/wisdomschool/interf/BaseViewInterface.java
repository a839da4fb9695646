package com.bririlin.wisdomschool.interf;

/**
 * View基类的接口
 */
public interface BaseViewInterface {

	/**
	 * 初始化视图
	 */
	public void initView();


	/**
	 * 初始化数据
	 */
	public void initData();
}
