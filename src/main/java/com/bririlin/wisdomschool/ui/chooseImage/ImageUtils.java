/*
 * Builds BitmapFactory decode options that shrink an image by the given factor, so 4 decodes a
 * quarter of each side.
 */
package com.bririlin.wisdomschool.ui.chooseImage;

import android.graphics.BitmapFactory;

public class ImageUtils {

    public static BitmapFactory.Options getBitmapOption(int inSampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = inSampleSize;
        return options;
    }
}
