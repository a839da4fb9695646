/*
 * Holds one image address in a serializable field for the photo grids.
 */
package com.bririlin.wisdomschool.adapter;

import java.io.Serializable;

public class ImageViewList implements Serializable {

	String iv;

	public String getIv() {
		return iv;
	}

	public void setIv(String iv) {
		this.iv = iv;
	}

}
