/*
 * Hashes strings with MD5 over their UTF-8 bytes and returns uppercase hex, sharing one
 * MessageDigest across all callers. Null or empty input, or no available MD5 provider, gives an
 * empty string.
 */
package app.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class StringHasher {
    /**
     * This is created once when the class loads, and it is null if MD5 cannot be obtained.
     */
    public static final MessageDigest md5Digest = createMd5Digest();
    public static final char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};


    public static String hashString(String source) {
        if (md5Digest == null) {
            return "";
        }
        if (TextUtils.isEmpty(source)) {
            return "";
        }
        byte[] bytesResult;
        // MessageDigest is not thread-safe, so the shared instance is used under the class lock.
        // digest() also resets it for the next call.
        synchronized (StringHasher.class) {
            bytesResult = md5Digest.digest(source.getBytes(Charset.forName("UTF-8")));
        }
        return toHex(bytesResult);
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            // This returns null, while hashString returns "" for its own empty cases.
            return null;
        }
        char[] chars = new char[bytes.length << 1];
        int i = 0;
        for (byte b : bytes) {
            int j = i + 1;
            // For 0xAB, (b & 0xf0) >> 4 gives 10, which is 'A', and b & 0xf gives 11, which is
            // 'B', so the output is "AB". Masking before the shift discards the sign bits of a
            // negative byte.
            chars[i] = hexDigits[(b & 0xf0) >> 4];
            i = j + 1;
            chars[j] = hexDigits[b & 0xf];
        }
        return new String(chars);
    }

    public static MessageDigest createMd5Digest() {
        try {
            // Algorithm names are matched case-insensitively, so "md5" finds MD5.
            return MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException ignored) {
        }
        return null;
    }
}
