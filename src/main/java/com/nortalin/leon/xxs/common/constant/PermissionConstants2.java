/*
 * Interface holding one constant, defaultValue, a boxed Integer equal to 1.
 */
package com.nortalin.leon.xxs.common.constant;

public interface PermissionConstants2 {

    Integer defaultValue = 1;
}
