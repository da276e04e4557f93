/*
 * Holds one process-wide mutable flag, enabled, which is false until code sets it.
 */
package com.nortalin.leon.xxs.common.constant;

public class PermissionState {
    public static boolean enabled = false;
}
