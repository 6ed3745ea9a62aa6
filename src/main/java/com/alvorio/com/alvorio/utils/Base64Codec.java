package com.alvorio.com.alvorio.utils;

import android.util.Base64;

/**
 * Base64 for RsaSigner: the key it decodes and the signature it encodes.
 */
public class Base64Codec {
    public static byte[] decode(String data) {
        return Base64.decode(data, Base64.NO_WRAP);
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
