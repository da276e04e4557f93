/*
 * Holds the platform string "android" as a shared constant.
 */
package com.nortalin.leon.xxs.common.app;

public class AppConstants {
    public static final String platform = "android";
}
