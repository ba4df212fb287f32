/*
 * Static helpers with no shared state. They load images into ImageViews through Glide, compute the
 * signing-certificate fingerprint, start the live push screen with the server's start-live data,
 * and hand a URL to an external viewer.
 */
package com.torvavex.douyin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.torvavex.douyin.model.CuckooRequestStartLive;
import com.torvavex.douyin.ui.CuckooLivePushActivity;

import java.io.File;
import java.security.MessageDigest;

public class CuckooUtils {

    public static void loadNetImgToView(String url, ImageView view) {
        // Delegates to UiHelper without a placeholder or an error image.
        UiHelper.loadImg(view, url);
    }

    /** placeholderRes 0 = none. */
    public static void loadNetImgToView(String url, ImageView view, int placeholderRes) {
        // Glide.with(view.getContext()) ties the load to the lifecycle of the view's context.
        Glide.with(view.getContext()).load(url).placeholder(placeholderRes).into(view);
    }

    public static void loadNetAndErrorImg(String url, ImageView view, int errorRes) {
        // errorRes is shown only if the load fails; nothing is shown while it is loading.
        Glide.with(view.getContext()).load(url).error(errorRes).into(view);
    }

    public static void loadFileImgToView(String path, ImageView view, int placeholderRes) {
        // Loads from a local file path instead of a URL, with the same placeholder handling.
        Glide.with(view.getContext()).load(new File(path)).placeholder(placeholderRes).into(view);
    }

    /**
     * SHA1 of the app's signing certificate as "AB:CD:..."; null when it can't be read.
     */
    public static String sHA1(Context context) {
        try {
            byte[] cert = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA1").digest(cert)) {
                // %02X prints a negative byte unsigned, so -1 becomes "FF:". A 20-byte SHA1 digest
                // builds 60 characters.
                sb.append(String.format("%02X:", b));
            }
            // Drops the trailing colon, leaving 59 characters for a 20-byte digest.
            return sb.substring(0, sb.length() - 1);
        } catch (Exception e) {
            // Any failure, including a missing signature entry, ends here.
            return null;
        }
    }

    /**
     * Opens the broadcaster screen for the room the server has just started.
     */
    public static void jumpPushLiveActivity(Activity from, CuckooRequestStartLive info) {
        Intent intent = new Intent(from, CuckooLivePushActivity.class);
        // The receiving screen reads the data back under the same LIVE_START_INFO key.
        intent.putExtra(CuckooLivePushActivity.LIVE_START_INFO, info);
        from.startActivity(intent);
    }

    public static void openSystemWeb(Context context, String url) {
        // ACTION_VIEW lets the system pick whichever app handles the URL.
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
