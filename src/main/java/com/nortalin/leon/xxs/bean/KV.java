/*
 * Holds two strings, k and v, readable through getters; no setter exists.
 */
package com.nortalin.leon.xxs.bean;

public class KV {
    private String k;
    private String v;

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }
}
