// Working replacement for AndroidUtilCode 1.x, written from this app's callers: logging under a global tag.
package com.blankj.utilcode.util;

import android.util.Log;

public class LogUtils {
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        Log.d(CONFIG.tag, join(contents));
    }

    public static void i(Object... contents) {
        Log.i(CONFIG.tag, join(contents));
    }

    public static void e(Object... contents) {
        Log.e(CONFIG.tag, join(contents));
    }

    private static String join(Object[] contents) {
        StringBuilder sb = new StringBuilder();
        for (Object o : contents) {
            if (sb.length() > 0) sb.append(' ');
            sb.append(o);
        }
        return sb.toString();
    }

    public static class Config {
        private String tag = "LogUtils";

        public Config setGlobalTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * This switch and the two after it ignore their argument. In AndroidUtilCode they turn on
         * the log head, file logging and the borders.
         */
        public Config setLogHeadSwitch(boolean on) {
            return this;
        }

        public Config setLog2FileSwitch(boolean on) {
            return this;
        }

        public Config setBorderSwitch(boolean on) {
            return this;
        }
    }
}
