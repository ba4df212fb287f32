/*
 * Wraps the runtime-permission flow in two steps. checkAndRequestMorePermissions either reports
 * success at once or asks the system for the missing permissions. The activity's
 * onRequestPermissionsResult should then call onRequestMorePermissionsResult with the same list,
 * which re-checks the grants and picks one of three callbacks. deniedPermissions is the shared
 * check behind both steps, and toAppSetting sends the user to the system page when the app can no
 * longer ask.
 */
package com.torvavex.douyin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions through the support library.
 */
public class PermissionUtils {

    public interface PermissionRequestSuccessCallBack {
        void onHasPermission();
    }

    public interface PermissionCheckCallBack {
        void onHasPermission();

        void onUserHasAlreadyTurnedDown(String... permission);

        void onUserHasAlreadyTurnedDownAndDontAsk(String... permission);
    }

    /**
     * Calls back at once when all are granted, else asks for the missing ones; the answer comes to
     * the activity's onRequestPermissionsResult.
     */
    public static void checkAndRequestMorePermissions(Activity activity, String[] permissions, int requestCode,
                                                      PermissionRequestSuccessCallBack callBack) {
        // Only the missing ones are requested: with CAMERA granted and RECORD_AUDIO not, the
        // dialog asks for RECORD_AUDIO alone.
        List<String> denied = deniedPermissions(activity, permissions);
        if (denied.isEmpty()) {
            // An empty permissions array also lands here, since nothing is denied.
            callBack.onHasPermission();
        } else {
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), requestCode);
        }
    }

    public static void onRequestMorePermissionsResult(Context context, String[] permissions, PermissionCheckCallBack callBack) {
        // Re-reads the actual grant state instead of trusting the result arrays, so a permission
        // granted elsewhere meanwhile counts as granted.
        List<String> denied = deniedPermissions(context, permissions);
        if (denied.isEmpty()) {
            callBack.onHasPermission();
            return;
        }
        String[] deniedArray = denied.toArray(new String[0]);
        for (String permission : deniedArray) {
            // context must be an Activity because of this cast. One denied permission that may
            // still be asked for is enough to pick the turned-down callback.
            if (ActivityCompat.shouldShowRequestPermissionRationale((Activity) context, permission)) {
                // Receives every still-denied permission, not just the one that matched.
                callBack.onUserHasAlreadyTurnedDown(deniedArray);
                return;
            }
        }
        // Reached only when no denied permission can show a rationale, which is the case after the
        // user chose not to be asked again.
        callBack.onUserHasAlreadyTurnedDownAndDontAsk(deniedArray);
    }

    public static void toAppSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // NEW_TASK lets a non-Activity context start the settings screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Keeps the input order and can return duplicates if the input has them.
     */
    private static List<String> deniedPermissions(Context context, String[] permissions) {
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }
}
