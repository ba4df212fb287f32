package com.torvavex.douyin.bean;

/**
 * Holds a single int is_psd, which is 0 when the field is missing.
 */
public class IsSetupPayPassword {

    private int is_psd;

    public int getIs_psd() {
        return is_psd;
    }

    public void setIs_psd(int is_psd) {
        this.is_psd = is_psd;
    }
}
