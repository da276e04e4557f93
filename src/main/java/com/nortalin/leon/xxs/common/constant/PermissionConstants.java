/*
 * Static string arrays that pair permission groups from the utilcode PermissionConstants with
 * label and description text. Within each set the arrays are parallel: index i of the groups array
 * belongs with index i of the labels array and the descriptions array, so a change to one needs
 * the same change at the same index in the others.
 */
package com.nortalin.leon.xxs.common.constant;

public class PermissionConstants {
    public static final String[] permissionGroups = new String[]{
            com.blankj.utilcode.constant.PermissionConstants.STORAGE,
            com.blankj.utilcode.constant.PermissionConstants.CAMERA
    };

    public static final String[] permissionLabels = new String[]{
            "读取或修改SD卡中的内容",
            "使用相机拍摄照片"
    };

    public static final String[] permissionDescriptions = new String[]{
            "使用场景:\n1.拍照过程需要存储相关的图片数据\n2.需要修改或存储应用使用过程中的其他数据",
            "本应用需要拍照进行识别，拒绝该权限将可能无法使用本应用"
    };

    // 权限组
    public static final String[] storagePermissionGroup = {
            com.blankj.utilcode.constant.PermissionConstants.STORAGE
    };
    // 权限标题
    public static final String[] storagePermissionLabel = {
            "读取或修改SD卡中的内容"
    };
    // 权限解释
    public static final String[] storagePermissionDescription = {
            "使用场景:\n1.拍照过程需要存储相关的图片数据\n2.需要修改或存储应用使用过程中的其他数据"
    };

    /**
     * The all* arrays repeat permissionGroups, permissionLabels and permissionDescriptions entry
     * for entry, so both sets must be edited together to stay equal.
     */
    public static final String[] allPermissionGroups = new String[]{
            com.blankj.utilcode.constant.PermissionConstants.STORAGE,
            com.blankj.utilcode.constant.PermissionConstants.CAMERA
    };

    public static final String[] allPermissionLabels = new String[]{
            "读取或修改SD卡中的内容",
            "使用相机拍摄照片"
    };

    public static final String[] allPermissionDescriptions = new String[]{
            "使用场景:\n1.拍照过程需要存储相关的图片数据\n2.需要修改或存储应用使用过程中的其他数据",
            "本应用需要拍照进行识别，拒绝该权限将可能无法使用本应用"
    };
}
