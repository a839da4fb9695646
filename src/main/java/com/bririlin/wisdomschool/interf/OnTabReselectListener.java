package com.bririlin.wisdomschool.interf;

/**
 * Tab Reselect Listener
 */
public interface OnTabReselectListener {

	/**
	 * Takes no arguments, so implementers must know themselves which tab was reselected.
	 */
	public void onTabReselect();

}
