/*
 * Holds local state for one image entry, with the same fields as ListCustomerBanner plus an
 * iseditdata flag and an image_01 string. The two classes are separate, and neither extends the
 * other. The Bitmap, path, File and image_01 are stored independently, so setting one does not
 * update the others.
 */
package com.bririlin.api.auto.bean;

import android.graphics.Bitmap;
import java.io.File;

public class ListYunBanner {
    private boolean isadd;
    private boolean ismodify;
    private Bitmap bitmap;
    private String imageFilePath;
    private File file1;
    /**
     * iseditdata, like isadd, starts false and changes only through its setter.
     */
    private boolean iseditdata;
    private String image_01;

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

    public boolean iseditdata() {
        return iseditdata;
    }

    public void setIseditdata(boolean iseditdata) {
        this.iseditdata = iseditdata;
    }

    public String getImage_01() {
        return image_01;
    }

    public void setImage_01(String image_01) {
        this.image_01 = image_01;
    }
}
