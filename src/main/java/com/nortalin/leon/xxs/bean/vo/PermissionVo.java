/*
 * Mutable description of one permission entry: name, info and desc text, plus isGranted and
 * isRequired flags that are both false until set.
 */
package com.nortalin.leon.xxs.bean.vo;

public class PermissionVo {
    private String desc;
    private String info;
    /**
     * The boolean fields have is-prefixed names, but their accessors are isGranted/setGranted and
     * isRequired/setRequired, so bean-style tools see the properties as granted and required.
     */
    private boolean isGranted;
    private boolean isRequired;
    private String name;

    public String getDesc() {
        return desc;
    }

    public String getInfo() {
        return info;
    }

    public String getName() {
        return name;
    }

    public boolean isGranted() {
        return isGranted;
    }

    public boolean isRequired() {
        return isRequired;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setGranted(boolean isGranted) {
        this.isGranted = isGranted;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequired(boolean isRequired) {
        this.isRequired = isRequired;
    }
}
