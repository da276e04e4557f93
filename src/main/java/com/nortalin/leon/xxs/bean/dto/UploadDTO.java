/*
 * Upload reply holding an error string and a key string, each read through a getter.
 */
package com.nortalin.leon.xxs.bean.dto;

public class UploadDTO {
    private String error;
    private String key;

    public String getError() {
        return error;
    }

    public String getKey() {
        return key;
    }
}
