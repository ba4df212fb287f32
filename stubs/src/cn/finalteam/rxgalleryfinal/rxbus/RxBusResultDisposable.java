// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), written from this app's callers: the result subscriber.
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

public abstract class RxBusResultDisposable<T> {

    protected abstract void onEvent(T t) throws Exception;

    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            Log.e("RxBusResultDisposable", "onEvent", e);
        }
    }
}
