#include <jni.h>

#include <cstring>

// Level7Activity.stringFromJNI: a fixed greeting.
extern "C" JNIEXPORT jstring JNICALL
Java_com_example_mychallengeapp_Level7Activity_stringFromJNI(JNIEnv *env, jobject /* this */) {
    return env->NewStringUTF("Hello from C++");
}

// Level7Activity.checkSerial: true only when the SHA-256 of the serial's UTF-8 bytes has the
// length and the bytes of expectedHash. The digest is java.security.MessageDigest's.
extern "C" JNIEXPORT jboolean JNICALL
Java_com_example_mychallengeapp_Level7Activity_checkSerial(JNIEnv *env, jclass, jstring serial, jbyteArray expectedHash) {
    jclass stringClass = env->FindClass("java/lang/String");
    jmethodID getBytes = env->GetMethodID(stringClass, "getBytes", "(Ljava/lang/String;)[B");
    jbyteArray input = (jbyteArray) env->CallObjectMethod(serial, getBytes, env->NewStringUTF("UTF-8"));
    jclass digestClass = env->FindClass("java/security/MessageDigest");
    jmethodID getInstance = env->GetStaticMethodID(digestClass, "getInstance", "(Ljava/lang/String;)Ljava/security/MessageDigest;");
    jobject digest = env->CallStaticObjectMethod(digestClass, getInstance, env->NewStringUTF("SHA-256"));
    jmethodID digestMethod = env->GetMethodID(digestClass, "digest", "([B)[B");
    jbyteArray hash = (jbyteArray) env->CallObjectMethod(digest, digestMethod, input);

    jsize length = env->GetArrayLength(hash);
    if (length != env->GetArrayLength(expectedHash)) {
        return JNI_FALSE;
    }
    jbyte *actual = env->GetByteArrayElements(hash, nullptr);
    jbyte *expected = env->GetByteArrayElements(expectedHash, nullptr);
    bool same = std::memcmp(actual, expected, length) == 0;
    env->ReleaseByteArrayElements(hash, actual, JNI_ABORT);
    env->ReleaseByteArrayElements(expectedHash, expected, JNI_ABORT);
    return same ? JNI_TRUE : JNI_FALSE;
}
