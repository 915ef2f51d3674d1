/*
 * Static JNI bindings to the native library, which the static block loads before any method here
 * can run. createHandle fills handle[0]; the other calls take that handle, and their int results
 * are status codes that RCWwiseSdk treats as success only when zero.
 */
package cn.rongcloud.wwise;

import android.content.Context;

import java.nio.ByteBuffer;

class Library {

    static {
        System.loadLibrary("wwisesdk");
    }

    public static native int createHandle(long[] handle);

    public static native int init(long handle, Context context);

    public static native int playSoundEffect(long handle, int type);

    public static native int playMixEffect(long handle, int type);

    /**
     * The callback passed here is the object through which processed frames come back as onFrame
     * calls.
     */
    public static native int startProcess(long handle,
                                          int type,
                                          int channelCount,
                                          int samplePerSec,
                                          int bitsPerSample,
                                          IEffectFrame callback,
                                          int[] deviceInfo);

    public static native int process(long handle, byte[] data, int offset, int length);

    public static native int processBuffer(long handle, ByteBuffer data, int offset, int length);


    public static native void stopProcess(long handle);

    public static native void deInit(long handle);
}
