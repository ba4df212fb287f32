package com.torvavex.douyin.model;

/**
 * Holder of a single sig string with a getter and a setter.
 */
public class CuckooGetQSign {

    private String sig;

    public String getSig() {
        return sig;
    }

    public void setSig(String sig) {
        this.sig = sig;
    }
}
