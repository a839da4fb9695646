/*
 * Straightens a photo: readPictureDegree reads the turn that its EXIF orientation records, and
 * toturn applies such a turn to a bitmap.
 */
package com.bririlin.wisdomschool.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

public class ImageUtilsyasuo {

    /** The rotation in degrees that the picture's EXIF orientation asks for; 0 if none. */
    public static int readPictureDegree(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Flipped and transposed orientations, like the normal one, fall through to 0.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static Bitmap toturn(int degree, Bitmap bitmap) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Returns a new bitmap; turning a 40x30 image by 90 gives 30x40, and filtering smooths
        // angles that are not right angles.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
