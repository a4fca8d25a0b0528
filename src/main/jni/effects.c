/*
 * libMoment_Final: the pencil-sketch effects of com.rennorio.pencilcaricature.Effects.
 * The pixels are reached through the Java Bitmap methods, so the same code runs on a device and
 * on the JVM. Every function works in place on a mutable ARGB bitmap and keeps its alpha.
 */
#include <jni.h>
#include <stdlib.h>

typedef struct {
    jint width;
    jint height;
    jint *pixels;
} Pixels;

static int readPixels(JNIEnv *env, jobject bitmap, Pixels *p) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    p->width = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    p->height = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    jsize count = p->width * p->height;
    jintArray array = (*env)->NewIntArray(env, count);
    if (array == NULL) {
        return 0;
    }
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           array, 0, p->width, 0, 0, p->width, p->height);
    if ((*env)->ExceptionCheck(env)) {
        return 0;
    }
    p->pixels = malloc(sizeof(jint) * (count > 0 ? count : 1));
    (*env)->GetIntArrayRegion(env, array, 0, count, p->pixels);
    (*env)->DeleteLocalRef(env, array);
    return 1;
}

static void writePixels(JNIEnv *env, jobject bitmap, Pixels *p) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jsize count = p->width * p->height;
    jintArray array = (*env)->NewIntArray(env, count);
    if (array != NULL) {
        (*env)->SetIntArrayRegion(env, array, 0, count, p->pixels);
        (*env)->CallVoidMethod(env, bitmap,
                               (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V"),
                               array, 0, p->width, 0, 0, p->width, p->height);
        (*env)->DeleteLocalRef(env, array);
    }
    free(p->pixels);
}

#define ALPHA(c) (((unsigned) (c)) >> 24)
#define RED(c) (((c) >> 16) & 0xff)
#define GREEN(c) (((c) >> 8) & 0xff)
#define BLUE(c) ((c) & 0xff)
#define ARGB(a, r, g, b) ((jint) (((unsigned) (a) << 24) | ((r) << 16) | ((g) << 8) | (b)))

static int grey(jint c) {
    return (RED(c) * 77 + GREEN(c) * 150 + BLUE(c) * 29) >> 8;
}

JNIEXPORT jobject JNICALL
Java_com_rennorio_pencilcaricature_Effects_applySaturation(JNIEnv *env, jclass clazz, jobject bmp) {
    Pixels p;
    if (!readPixels(env, bmp, &p)) {
        return bmp;
    }
    for (jsize i = 0; i < p.width * p.height; i++) {
        int g = grey(p.pixels[i]);
        p.pixels[i] = ARGB(ALPHA(p.pixels[i]), g, g, g);
    }
    writePixels(env, bmp, &p);
    return bmp;
}

JNIEXPORT jobject JNICALL
Java_com_rennorio_pencilcaricature_Effects_applyInvertBmp(JNIEnv *env, jclass clazz, jobject bmp) {
    Pixels p;
    if (!readPixels(env, bmp, &p)) {
        return bmp;
    }
    for (jsize i = 0; i < p.width * p.height; i++) {
        jint c = p.pixels[i];
        p.pixels[i] = ARGB(ALPHA(c), 255 - RED(c), 255 - GREEN(c), 255 - BLUE(c));
    }
    writePixels(env, bmp, &p);
    return bmp;
}

/* Colour dodge of one channel: base * 255 / (255 - blend), at most 255. */
static int dodge(int base, int blend) {
    if (blend >= 255) {
        return 255;
    }
    int v = base * 255 / (255 - blend);
    return v > 255 ? 255 : v;
}

JNIEXPORT jobject JNICALL
Java_com_rennorio_pencilcaricature_Effects_applyPencilSketch(JNIEnv *env, jclass clazz,
                                                             jobject base, jobject blend) {
    Pixels b, l;
    if (!readPixels(env, base, &b)) {
        return base;
    }
    if (!readPixels(env, blend, &l)) {
        free(b.pixels);
        return base;
    }
    jsize count = b.width * b.height;
    if (count > l.width * l.height) {
        count = l.width * l.height;
    }
    for (jsize i = 0; i < count; i++) {
        jint c = b.pixels[i], d = l.pixels[i];
        b.pixels[i] = ARGB(ALPHA(c), dodge(RED(c), RED(d)), dodge(GREEN(c), GREEN(d)),
                           dodge(BLUE(c), BLUE(d)));
    }
    free(l.pixels);
    writePixels(env, base, &b);
    return base;
}

JNIEXPORT jobject JNICALL
Java_com_rennorio_pencilcaricature_Effects_getBitmap(JNIEnv *env, jclass clazz, jint r, jint g,
                                                     jint b, jobject bmp) {
    Pixels p;
    if (!readPixels(env, bmp, &p)) {
        return bmp;
    }
    for (jsize i = 0; i < p.width * p.height; i++) {
        jint c = p.pixels[i];
        int level = grey(c);
        p.pixels[i] = ARGB(ALPHA(c), r * level / 255, g * level / 255, b * level / 255);
    }
    writePixels(env, bmp, &p);
    return bmp;
}
