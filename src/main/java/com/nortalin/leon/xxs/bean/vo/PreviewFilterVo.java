/*
 * Pairs a preview Bitmap with its title string; both are read through getters.
 */
package com.nortalin.leon.xxs.bean.vo;

import android.graphics.Bitmap;

public class PreviewFilterVo {
    private Bitmap bitmap;
    private String title;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getTitle() {
        return title;
    }
}
