// Stand-in for RxGalleryFinal (cn.finalteam.rxgalleryfinal), written from this app's callers: opening the video gallery (the app opens no other) picks the newest video in the Movies folder and hands it to the subscriber on the main thread.
package cn.finalteam.rxgalleryfinal;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import cn.finalteam.rxgalleryfinal.bean.MediaBean;
import cn.finalteam.rxgalleryfinal.imageloader.ImageLoaderType;
import cn.finalteam.rxgalleryfinal.rxbus.RxBusResultDisposable;
import cn.finalteam.rxgalleryfinal.rxbus.event.ImageRadioResultEvent;

public class RxGalleryFinal {
    private RxBusResultDisposable<ImageRadioResultEvent> subscriber;

    public static RxGalleryFinal with(Context context) {
        return new RxGalleryFinal();
    }

    public RxGalleryFinal radio() {
        return this;
    }

    public RxGalleryFinal video() {
        return this;
    }

    public RxGalleryFinal imageLoader(ImageLoaderType type) {
        return this;
    }

    public RxGalleryFinal subscribe(RxBusResultDisposable<ImageRadioResultEvent> subscriber) {
        this.subscriber = subscriber;
        return this;
    }

    /**
     * No picker screen opens here, unlike the library, whose openGallery starts its own activity.
     * When no video matches, or no subscriber is set, this returns and the subscriber is never
     * called.
     */
    public void openGallery() {
        File newest = null;
        File[] files = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES).listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && f.getName().matches("(?i).+\\.(mp4|3gp|mkv|webm|mov)") && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        if (newest == null || subscriber == null) {
            return;
        }
        final ImageRadioResultEvent event = new ImageRadioResultEvent(new MediaBean(newest.getAbsolutePath()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                subscriber.onNext(event);
            }
        });
    }
}
