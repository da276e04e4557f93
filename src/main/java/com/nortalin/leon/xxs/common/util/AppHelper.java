/*
 * Static helpers used across screens: a sorted and optionally MD5-signed query string, dp-based
 * corner and shadow settings for QMUI layouts, phone-number masking, and intents that open the
 * camera, the gallery picker or a QQ group chat. None of them keep any state between calls.
 */
package com.nortalin.leon.xxs.common.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.EncryptUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.io.File;
import java.util.Map;
import java.util.TreeMap;

public class AppHelper {

    /**
     * Joins the params sorted by key as k1=v1&k2=v2; with sign, returns the MD5 of that query.
     */
    public static String buildSignedQuery(Map<String, Object> params, boolean sign) {
        StringBuilder query = new StringBuilder();
        // A TreeMap copy sorts by key whatever the caller's map order is, so {b=2, a=1} always
        // gives "a=1&b=2". A null key throws here, because TreeMap compares keys by their natural
        // order.
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            if (query.length() > 0) query.append('&');
            // Values are appended through String.valueOf, so a null value becomes the text "null".
            // An empty map gives an empty query.
            query.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sign ? EncryptUtils.encryptMD5ToString(query.toString()) : query.toString();
    }

    private static final String QQ_GROUP_KEY = "YOUR_QQ_GROUP_KEY";

    public static void applyBorder(IQMUILayout layout, int radius, int hideRadiusSide, int shadowElevation, float shadowAlpha) {
        // Radius and elevation are given in dp and converted to pixels here. The alpha and the
        // hidden-side flag are passed through unchanged.
        layout.setRadiusAndShadow(QMUIDisplayHelper.dpToPx(radius), hideRadiusSide,
                QMUIDisplayHelper.dpToPx(shadowElevation), shadowAlpha);
    }

    public static void applyDefaultBorder(IQMUILayout layout) {
        applyBorder(layout, 8, IQMUILayout.HIDE_RADIUS_SIDE_NONE, 2, 0.75f);
    }

    public static String maskMiddleDigits(String phone) {
        // Only a run of 11 digits matches; the four digits after the first three are masked, so
        // "12345678901" becomes "123****8901". Other text is returned as it is.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    public static void openCamera(Activity activity, int requestCode, File out) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // getUriForFile throws IllegalArgumentException when out is not under a path configured
        // for the provider whose authority is the package name plus ".fileprovider".
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", out));
        // Without this grant, the camera app could not write the photo to the content URI.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openImagePicker(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chosen image comes back in the activity's onActivityResult under requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openQqGroupChat(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url="
                + "http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D" + QQ_GROUP_KEY));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showShort("未安装手机QQ或安装的版本不支持");
        }
    }
}
