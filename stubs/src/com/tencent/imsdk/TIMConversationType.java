// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written from this app's callers: conversation kinds.
package com.tencent.imsdk;

public enum TIMConversationType {
    C2C, Group
}
