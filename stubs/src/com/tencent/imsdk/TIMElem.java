// Stand-in for the Tencent IM SDK (com.tencent.imsdk), written from this app's callers: a message element.
package com.tencent.imsdk;

public abstract class TIMElem {
}
