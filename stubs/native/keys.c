/*
 * Stand-in for the app's native "keys" library (libkeys.so, loaded by
 * com.jalnelio.primefrs.Network_Utills.BaseActivity with System.loadLibrary("keys")). The app's own
 * library is not part of the source and holds values of its own; this stand-in holds none.
 *
 * Each native getter of BaseActivity returns a setting given to the run: the Java system property
 * named after the getter (for example -DgetAlgorithmName=...), else the environment variable of
 * that name, else "".
 */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID getProperty = (*env)->GetStaticMethodID(env, system, "getProperty",
                                                      "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, name);
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, getProperty, key);
    (*env)->DeleteLocalRef(env, key);
    (*env)->DeleteLocalRef(env, system);
    if (value != NULL) {
        return value;
    }
    const char *env_value = getenv(name);
    return (*env)->NewStringUTF(env, env_value != NULL ? env_value : "");
}

/* JNI names: "_" in the package Network_Utills is written "_1". */
#define GETTER(name) \
    JNIEXPORT jstring JNICALL \
    Java_com_jalnelio_primefrs_Network_1Utills_BaseActivity_##name(JNIEnv *env, jobject self) { \
        return setting(env, #name); \
    }

GETTER(getServerUrl)
GETTER(getAndhraBaseUrl)
GETTER(getFaceRegKey)
GETTER(getPreProdURL)
GETTER(getSDCAccessKey)
GETTER(getSDCSecretKey)
GETTER(getSDCRegion)
GETTER(getSDCBaseUrl)
GETTER(getSDCDebugAccessKey)
GETTER(getSDCDebugSecretKey)
GETTER(getAlgorithmSecretKey)
GETTER(getAlgorithmName)
GETTER(getAlgorithmIVKey)
