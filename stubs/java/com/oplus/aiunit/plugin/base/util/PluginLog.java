// Stand-in for the AI host's plug-in log, which writes to the Android log.
package com.oplus.aiunit.plugin.base.util;

import android.util.Log;

public final class PluginLog {
    private PluginLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
