// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written from this app's callers: receives the messages delivered in-process.
package com.tencent.imsdk;

import java.util.List;

public interface TIMMessageListener {
    boolean onNewMessages(List<TIMMessage> msgs);
}
