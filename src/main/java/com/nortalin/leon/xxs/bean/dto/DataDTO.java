/*
 * Adds a typed payload of type T on top of BaseDTO's fields.
 */
package com.nortalin.leon.xxs.bean.dto;

public class DataDTO<T> extends BaseDTO {
    private T data;

    public T getData() {
        return data;
    }
}
