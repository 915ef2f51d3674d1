/*
 * Stand-in for the native sound engine "wwisesdk" (not part of this project): every native method of
 * cn.rongcloud.wwise.Library. It applies no effect: each frame is handed back unchanged, at once,
 * through the callback given to startProcess.
 */
#include <jni.h>
#include <stdlib.h>
#include <stdint.h>

typedef struct {
    jobject callback;
    jint pts;
} Handle;

static void deliver(JNIEnv *env, Handle *h, const jbyte *data, jint length) {
    if (h->callback == NULL) {
        return;
    }
    jbyteArray frame = (*env)->NewByteArray(env, length);
    (*env)->SetByteArrayRegion(env, frame, 0, length, data);
    jclass cls = (*env)->GetObjectClass(env, h->callback);
    jmethodID onFrame = (*env)->GetMethodID(env, cls, "onFrame", "([BIII)V");
    (*env)->CallVoidMethod(env, h->callback, onFrame, frame, 0, length, h->pts++);
    (*env)->DeleteLocalRef(env, frame);
    (*env)->DeleteLocalRef(env, cls);
}

static void dropCallback(JNIEnv *env, Handle *h) {
    if (h->callback != NULL) {
        (*env)->DeleteGlobalRef(env, h->callback);
        h->callback = NULL;
    }
}

JNIEXPORT jint JNICALL Java_cn_rongcloud_wwise_Library_createHandle(JNIEnv *env, jclass cls, jlongArray handle) {
    jlong value = (jlong) (intptr_t) calloc(1, sizeof(Handle));
    (*env)->SetLongArrayRegion(env, handle, 0, 1, &value);
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_rongcloud_wwise_Library_init(JNIEnv *env, jclass cls, jlong handle, jobject context) {
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_rongcloud_wwise_Library_playSoundEffect(JNIEnv *env, jclass cls, jlong handle, jint type) {
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_rongcloud_wwise_Library_playMixEffect(JNIEnv *env, jclass cls, jlong handle, jint type) {
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_rongcloud_wwise_Library_startProcess(JNIEnv *env, jclass cls, jlong handle, jint type,
        jint channelCount, jint samplePerSec, jint bitsPerSample, jobject callback, jintArray deviceInfo) {
    Handle *h = (Handle *) (intptr_t) handle;
    dropCallback(env, h);
    h->callback = (*env)->NewGlobalRef(env, callback);
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_rongcloud_wwise_Library_process(JNIEnv *env, jclass cls, jlong handle, jbyteArray data,
        jint offset, jint length) {
    jbyte *bytes = (*env)->GetByteArrayElements(env, data, NULL);
    deliver(env, (Handle *) (intptr_t) handle, bytes + offset, length);
    (*env)->ReleaseByteArrayElements(env, data, bytes, JNI_ABORT);
    return 0;
}

JNIEXPORT jint JNICALL Java_cn_rongcloud_wwise_Library_processBuffer(JNIEnv *env, jclass cls, jlong handle, jobject data,
        jint offset, jint length) {
    jbyte *bytes = (*env)->GetDirectBufferAddress(env, data);
    deliver(env, (Handle *) (intptr_t) handle, bytes + offset, length);
    return 0;
}

JNIEXPORT void JNICALL Java_cn_rongcloud_wwise_Library_stopProcess(JNIEnv *env, jclass cls, jlong handle) {
    dropCallback(env, (Handle *) (intptr_t) handle);
}

JNIEXPORT void JNICALL Java_cn_rongcloud_wwise_Library_deInit(JNIEnv *env, jclass cls, jlong handle) {
    Handle *h = (Handle *) (intptr_t) handle;
    dropCallback(env, h);
    free(h);
}
