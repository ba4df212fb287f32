// Working replacement for AndroidUtilCode 1.x, written from this app's callers: holds the Application for the utils.
package com.blankj.utilcode.util;

import android.app.Application;

public class Utils {
    private static Application app;

    public static void init(Application application) {
        app = application;
    }

    static Application getApp() {
        return app;
    }
}
