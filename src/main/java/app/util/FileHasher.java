/*
 * Computes an MD5 digest of a file's bytes, optionally followed by a salt string, and returns it
 * as lowercase hex. A path that is not a regular file, or any exception while reading or hashing,
 * gives an empty string.
 */
package app.util;

import android.text.TextUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class FileHasher {

    public static String hashFile(File file) {
        return hashFileWithSalt(file, null);
    }

    public static String hashFileWithSalt(File file, String salt) {
        if (!file.isFile()) {
            return "";
        }

        // The file is read in 1 KB chunks, so even a large file is never held in memory all at
        // once.
        byte[] buffer = new byte[1024];
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            BufferedInputStream bis = new BufferedInputStream(new FileInputStream(file));
            while (true) {
                int len = bis.read(buffer, 0, buffer.length);
                if (len == -1) {
                    break;
                }
                // Only the len bytes actually read are hashed, which matters for the last, partial
                // chunk.
                md5.update(buffer, 0, len);
            }
            // The salt is hashed after the file content. A null or empty salt gives the same
            // result as hashFile.
            if (!TextUtils.isEmpty(salt)) {
                md5.update(salt.getBytes());
            }
            bis.close();
            return toHex(md5.digest());
        } catch (Exception e) {
            return "";
        }
    }

    public static String toHex(byte[] bytes) {
        if (bytes == null || bytes.length <= 0) {
            return "";
        }
        char[] hexDigits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        char[] hexChars = new char[bytes.length * 2];
        int i = 0;
        for (byte b : bytes) {
            int i2 = i + 1;
            // Byte 0xAB is -85 as an int. Shifting with >>> and then masking with 15 gives 10,
            // which is 'a', and the low mask gives 11, which is 'b', so the output is "ab". The
            // mask is needed to drop the sign-extended bits.
            hexChars[i] = hexDigits[(b >>> 4) & 15];
            i = i2 + 1;
            hexChars[i2] = hexDigits[b & 15];
        }
        return new String(hexChars);
    }
}
