// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written from this app's callers: a custom (app data) element.
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data = new byte[0];

    public void setData(byte[] data) {
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
