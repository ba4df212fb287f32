/*
 * Holds a token and a domain. They can be read through getters only, and nothing in this class
 * sets them.
 */
package com.torvavex.douyin.model;

public class CuckooRequestGetUploadFileSign {

    private String token;
    private String domain;

    public String getToken() {
        return token;
    }

    public String getDomain() {
        return domain;
    }
}
