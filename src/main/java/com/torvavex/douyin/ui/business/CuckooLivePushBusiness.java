package com.torvavex.douyin.ui.business;

/**
 * Created by the live push screen with itself as the callback. The screen uses no method of it.
 */
public class CuckooLivePushBusiness {

    public CuckooLivePushBusiness(CuckooLivePushBusinessCallback callback) {
    }

    public interface CuckooLivePushBusinessCallback {
    }
}
