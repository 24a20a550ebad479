/*
 * Both entry points end in sign(), which relies on TreeMap ordering, so the joined text is the
 * same for the same fields in whatever order the caller put them.
 */
package com.dtk.lib_net.sign;

import android.content.Context;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Makes the fields of a signed request: the given fields (null values are not sent) plus
 * {@code timestamp} (seconds) and {@code sign}, the MD5 hex of "k1=v1&k2=v2..." over all other
 * fields sorted by name.
 */
public final class SignUtil {

    private SignUtil() {
    }

    public static Map<String, String> sign(Map<String, String> params, Context context) {
        TreeMap<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (e.getValue() != null) {
                fields.put(e.getKey(), e.getValue());
            }
        }
        // Added before the text is built, so the timestamp is itself signed; a timestamp the
        // caller supplied is replaced.
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            if (text.length() > 0) {
                text.append('&');
            }
            // Values are joined raw, without URL encoding: {b=x y, a=1} with timestamp 100 signs
            // "a=1&b=x y&timestamp=100".
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        // The sign field goes in last, so it is not part of its own digest; the result is a new
        // map, and the caller's map is left untouched.
        fields.put("sign", md5Hex(text.toString()));
        return fields;
    }

    public static Map<String, String> signObjects(Map<String, Object> params, Context context) {
        TreeMap<String, String> fields = new TreeMap<>();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            if (e.getValue() != null) {
                // String.valueOf turns numbers and booleans into their text, for example 3 into
                // "3" and true into "true".
                fields.put(e.getKey(), String.valueOf(e.getValue()));
            }
        }
        return sign(fields, context);
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff keeps negative bytes as two hex digits, so -1 becomes "ff",
                // and the 16-byte digest gives 32 lowercase characters.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Java platforms must provide MD5, so this path is not expected at run time.
            throw new IllegalStateException(e);
        }
    }
}
