package com.jg.toolbox;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

/**
 * Console logger; each kind of message is switched on or off in BuildSettings.
 */
public class Logg {

    public static void log(String tag, String message) {
        if (BuildSettings.LOG_ENABLED) Log.d(tag, message);
    }

    public static void ads(String tag, String message) {
        if (BuildSettings.LOG_ADS) Log.d(tag, message);
    }

    public static void touch(String tag, String message) {
        if (BuildSettings.LOG_TOUCHES) Log.d(tag, message);
    }

    public static void error(String tag, String message, Throwable throwable) {
        // Errors follow LOG_ENABLED too, so they are silent whenever general logging is off.
        if (BuildSettings.LOG_ENABLED) Log.e(tag, message, throwable);
    }

    /**
     * Logs and also shows the message as a toast, for checking ads on a device.
     */
    public static void toastLog(Context context, String tag, String message) {
        // Toasts follow LOG_ADS, not LOG_ENABLED. They appear only while ad logging is switched
        // on.
        if (!BuildSettings.LOG_ADS) return;
        Log.d(tag, message);
        Toast.makeText(context, tag + ": " + message, Toast.LENGTH_SHORT).show();
    }
}
