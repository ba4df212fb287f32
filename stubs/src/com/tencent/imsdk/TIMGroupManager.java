// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written from this app's callers: group join and quit answer success at once.
package com.tencent.imsdk;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callBack) {
        TIMManager.getInstance().succeed(callBack);
    }

    public void quitGroup(String groupId, TIMCallBack callBack) {
        TIMManager.getInstance().succeed(callBack);
    }
}
