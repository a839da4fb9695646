/*
 * Declares one callback that receives an image URL string for a preview.
 */
package com.bririlin.wisdomschool.interf;

public interface OnWebViewImageListener {

    void showImagePreview(String imgUrl);

}
