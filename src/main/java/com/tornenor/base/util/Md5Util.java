/*
 * Hashes strings to lowercase hex MD5 and derives device ids by hashing Build fields. An id is
 * returned empty when its field is empty, which is what lets App.init fall back from the primary
 * id to the random one.
 */
package com.tornenor.base.util;

import android.os.Build;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * md5 gives lowercase hex. The device ids are md5 of Build properties, or "" when the property is
 * unknown; their callers pass no Context, so no id reads Settings.Secure.
 */
public class Md5Util {

    /**
     * Generated once when the class loads, so getFallbackId is stable within a process but differs
     * after a restart.
     */
    private static final String FALLBACK_ID = UUID.randomUUID().toString();

    public static String md5(String s) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff prints a negative byte as two hex digits: byte -1 gives ff
                // rather than a sign-extended value.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 is an algorithm every Java platform must provide, so this is not expected at
            // runtime.
            throw new IllegalStateException(e);
        }
    }

    /** The serial number; "unknown" on most devices since Android 8, then "". */
    public static String getPrimaryId() {
        // Build.UNKNOWN is mapped to null so that idOf returns empty instead of hashing the
        // placeholder.
        return idOf(Build.UNKNOWN.equals(Build.SERIAL) ? null : Build.SERIAL);
    }

    public static String getSecondaryId() {
        return idOf(Build.FINGERPRINT);
    }

    /** The hardware description: board, brand, device, manufacturer, model and product. */
    public static String getTertiaryId() {
        return idOf(Build.BOARD + Build.BRAND + Build.DEVICE + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT);
    }

    /** A random id made once per process. */
    public static String getFallbackId() {
        return md5(FALLBACK_ID);
    }

    private static String idOf(String property) {
        // TextUtils.isEmpty treats null and zero-length text alike.
        return TextUtils.isEmpty(property) ? "" : md5(property);
    }
}
