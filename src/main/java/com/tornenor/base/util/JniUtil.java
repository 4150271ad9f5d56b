/*
 * Singleton that reads the signing key from a system property, falling back to the environment
 * variable of the same name. It signs a string as the MD5 of the key followed by the string.
 */
package com.tornenor.base.util;

/**
 * The key and the signing live in a native library that is not part of this project. Here the key
 * is the setting WUXIAN_SIGN_KEY (a Java system property, else an environment variable; "" when
 * neither is set), and a string is signed as md5(key + string) in lowercase hex.
 */
public class JniUtil {

    public static final String KEY_SETTING = "WUXIAN_SIGN_KEY";

    private static final JniUtil INSTANCE = new JniUtil();

    public static JniUtil getInstance() {
        return INSTANCE;
    }

    public String getKeyFromJNI() {
        // getenv is evaluated as the default even when the property is set; the property wins when
        // both exist.
        String key = System.getProperty(KEY_SETTING, System.getenv(KEY_SETTING));
        return key == null ? "" : key;
    }

    public String getSignFromJNI(String s) {
        // For key "k" and string "abc", the hashed text is "kabc".
        return Md5Util.md5(getKeyFromJNI() + s);
    }
}
