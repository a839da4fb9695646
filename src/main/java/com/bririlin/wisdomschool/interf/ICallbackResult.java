package com.bririlin.wisdomschool.interf;

/**
 * Generic callback; the receiver must cast obj to the type the caller passes.
 */
public interface ICallbackResult {

	/**
	 * 回调方法
	 * @param obj 回调结果对象
	 */
	public void OnBackResult(Object obj);

}
