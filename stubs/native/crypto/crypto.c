/*
 * Stand-in for the native library behind com.qualerel.lib.biz.openssl.Crypto (loaded as
 * "tacb_ccdreyfpgtho"), which the tree does not hold. It is a plain reversible transform, not
 * encryption: every byte of the input is XOR-ed with 0x5A, so decrypt(encrypt(s)) gives back the
 * UTF-8 bytes of s. The same transform serves all four pairs (plain, Track, Http, TrainHy).
 */
#include <jni.h>
#include <string.h>

#define STAND_IN_MASK 0x5A

static jbyteArray transform(JNIEnv *env, const jbyte *data, jsize length) {
    jbyteArray result = (*env)->NewByteArray(env, length);
    if (result == NULL || length == 0) {
        return result;
    }
    jbyte *out = (*env)->GetByteArrayElements(env, result, NULL);
    for (jsize i = 0; i < length; i++) {
        out[i] = (jbyte) (data[i] ^ STAND_IN_MASK);
    }
    (*env)->ReleaseByteArrayElements(env, result, out, 0);
    return result;
}

static jbyteArray encrypt_string(JNIEnv *env, jstring txt) {
    if (txt == NULL) {
        return NULL;
    }
    /* Modified UTF-8 equals UTF-8 for text without NUL or supplementary characters. */
    const char *chars = (*env)->GetStringUTFChars(env, txt, NULL);
    jbyteArray result = transform(env, (const jbyte *) chars, (jsize) strlen(chars));
    (*env)->ReleaseStringUTFChars(env, txt, chars);
    return result;
}

static jbyteArray decrypt_bytes(JNIEnv *env, jbyteArray bytes) {
    if (bytes == NULL) {
        return NULL;
    }
    jsize length = (*env)->GetArrayLength(env, bytes);
    jbyte *in = (*env)->GetByteArrayElements(env, bytes, NULL);
    jbyteArray result = transform(env, in, length);
    (*env)->ReleaseByteArrayElements(env, bytes, in, JNI_ABORT);
    return result;
}

#define CRYPTO_PAIR(SUFFIX) \
    JNIEXPORT jbyteArray JNICALL Java_com_qualerel_lib_biz_openssl_Crypto_encrypt##SUFFIX( \
            JNIEnv *env, jclass cls, jstring txt) { \
        return encrypt_string(env, txt); \
    } \
    JNIEXPORT jbyteArray JNICALL Java_com_qualerel_lib_biz_openssl_Crypto_decrypt##SUFFIX( \
            JNIEnv *env, jclass cls, jbyteArray bytes) { \
        return decrypt_bytes(env, bytes); \
    }

CRYPTO_PAIR()
CRYPTO_PAIR(Track)
CRYPTO_PAIR(Http)
CRYPTO_PAIR(TrainHy)
