/*
 * Stand-in for the RTC engine's report helper (the engine is not part of this project): each call
 * writes one log line with its tag, keys and values; errors at error level.
 */
package cn.rongcloud.rtc.utils;

import android.util.Log;

import java.util.Arrays;

public class ReportUtil {
    private static final String LOG_TAG = "RTCReport";

    public enum TAG {
        VOICE_BEAUTIFIER_INIT,
        VOICE_BEAUTIFIER_START,
        VOICE_BEAUTIFIER_PROCESS,
        VOICE_BEAUTIFIER_STOP,
        VOICE_BEAUTIFIER_UNINIT,
        VOICE_BEAUTIFIER_PRESET,
        VOICE_BEAUTIFIER_ENBALE,
        VOICE_BEAUTIFIER_INIT_INTERNAL,
        VOICE_BEAUTIFIER_START_INTERNAL
    }

    public static void libTask(TAG tag, String keys, Object... values) {
        report(Log.INFO, "L-task", tag, keys, values);
    }

    public static void libRes(TAG tag) {
        report(Log.INFO, "L-res", tag, "", "");
    }

    public static void libStatus(TAG tag, String keys, Object... values) {
        report(Log.INFO, "L-status", tag, keys, values);
    }

    public static void libError(TAG tag, String keys, Object... values) {
        report(Log.ERROR, "L-error", tag, keys, values);
    }

    public static void appTask(TAG tag, String keys, Object... values) {
        report(Log.INFO, "A-task", tag, keys, values);
    }

    public static void appRes(TAG tag, String keys, Object... values) {
        report(Log.INFO, "A-res", tag, keys, values);
    }

    public static void appStatus(TAG tag, String keys, Object... values) {
        report(Log.INFO, "A-status", tag, keys, values);
    }

    public static void appError(TAG tag, String keys, Object... values) {
        report(Log.ERROR, "A-error", tag, keys, values);
    }

    private static void report(int priority, String kind, TAG tag, String keys, Object... values) {
        Log.println(priority, LOG_TAG, kind + " " + tag + " " + keys + " " + Arrays.toString(values));
    }
}
