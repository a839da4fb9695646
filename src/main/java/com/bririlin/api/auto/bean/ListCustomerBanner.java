/*
 * Holds local state for one image entry: a Bitmap, a file path, a File, and the isadd and ismodify
 * flags. Nothing here links the three image values. Setting the path does not fill the File or the
 * Bitmap, so each must be set on its own.
 */
package com.bririlin.api.auto.bean;

import android.graphics.Bitmap;
import java.io.File;

public class ListCustomerBanner {
    private boolean isadd;
    private boolean ismodify;
    private Bitmap bitmap;
    private String imageFilePath;
    private File file1;

    public boolean isadd() {
        return isadd;
    }

    public void setIsadd(boolean isadd) {
        this.isadd = isadd;
    }

    public void setIsmodify(boolean ismodify) {
        this.ismodify = ismodify;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getImageFilePath() {
        return imageFilePath;
    }

    public void setImageFilePath(String imageFilePath) {
        this.imageFilePath = imageFilePath;
    }

    public File getFile1() {
        return file1;
    }

    public void setFile1(File file1) {
        this.file1 = file1;
    }
}
