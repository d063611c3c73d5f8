/*
 * Stand-in for the app's native library libEncEngine.so (com.selnovik.encengine.EncEngine), which
 * can't be had. It returns the encryption key and the API address from Java system properties
 * signal.key and signal.api when set, else the defaults of stubs/signal.properties that
 * scripts/native.sh passes as SIGNAL_KEY and SIGNAL_PORT (the address then takes -Dsignal.port
 * when set).
 */
#include <jni.h>
#include <stdio.h>

static jstring property(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty",
                                              "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    return (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
}

JNIEXPORT jstring JNICALL
Java_com_selnovik_encengine_EncEngine_getEncryptionKey(JNIEnv *env, jobject self) {
    jstring key = property(env, "signal.key");
    return key != NULL ? key : (*env)->NewStringUTF(env, SIGNAL_KEY);
}

JNIEXPORT jstring JNICALL
Java_com_selnovik_encengine_EncEngine_getEncryptionApiProd(JNIEnv *env, jobject self) {
    jstring api = property(env, "signal.api");
    if (api != NULL) return api;
    char url[256];
    jstring port = property(env, "signal.port");
    if (port != NULL) {
        const char *text = (*env)->GetStringUTFChars(env, port, NULL);
        snprintf(url, sizeof url, "http://127.0.0.1:%s/", text);
        (*env)->ReleaseStringUTFChars(env, port, text);
    } else {
        snprintf(url, sizeof url, "http://127.0.0.1:%s/", SIGNAL_PORT);
    }
    return (*env)->NewStringUTF(env, url);
}
