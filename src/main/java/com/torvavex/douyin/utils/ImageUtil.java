/*
 * Saves bitmaps as JPEG files under the app's folder on external storage.
 */
package com.torvavex.douyin.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImageUtil {

    /**
     * Writes the bitmap as "name.jpg" into the app's folder on external storage.
     */
    public static File getSaveFile(Bitmap bitmap, String name) {
        // An existing file with the same name is overwritten.
        File file = new File(new FileUtil().createDir("bugudouyin/"), name + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On an IOException the error is only logged and the File is still returned.
            LogUtils.d(e.getMessage());
        }
        return file;
    }
}
