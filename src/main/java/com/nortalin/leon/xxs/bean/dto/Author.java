/*
 * Author data nested in Chapter. It is Serializable, so a Chapter holding one can be serialized
 * too, and its fields are read-only through getters.
 */
package com.nortalin.leon.xxs.bean.dto;

import java.io.Serializable;

public class Author implements Serializable {
    private String avatar;
    private String name;
    private String desc;

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }
}
