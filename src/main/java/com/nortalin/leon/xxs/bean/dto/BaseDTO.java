/*
 * Mutable holder for an int code, a message string and a list of KV entries; setConf stores the
 * caller's list reference, so later changes to that list show through getConf.
 */
package com.nortalin.leon.xxs.bean.dto;

import com.nortalin.leon.xxs.bean.KV;

import java.util.List;

public class BaseDTO {
    private int code;
    private List<KV> conf;
    private String msg;

    public int getCode() {
        return code;
    }

    public List<KV> getConf() {
        return conf;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setConf(List<KV> conf) {
        this.conf = conf;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
