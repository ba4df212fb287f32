/*
 * Adapts the image picker's loader interface to CuckooUtils.loadFileImgToView. It ignores the
 * activity and the requested size and passes the app icon drawable for both thumbnails and
 * previews.
 */
package com.torvavex.douyin.utils;

import android.app.Activity;
import android.widget.ImageView;

import com.torvavex.douyin.R;
import com.lzy.imagepicker.loader.ImageLoader;

public class GlideImageLoader implements ImageLoader {

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        CuckooUtils.loadFileImgToView(path, imageView, R.drawable.app_icon);

    }

    @Override
    public void displayImagePreview(Activity activity, String path, ImageView imageView, int width, int height) {
        CuckooUtils.loadFileImgToView(path, imageView, R.drawable.app_icon);
    }

    /**
     * Clears no cache; the call has no effect.
     */
    @Override
    public void clearMemoryCache() {

    }
}
