/*
 * Computes a file's MD5 by streaming it in 8 KiB chunks, so a large file is never loaded whole.
 */
package base.lib.app.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

/**
 * File helpers.
 */
public class FileUtil {

    /** The file's MD5 as lower-case hex, or null when it is missing or unreadable. */
    public static String getFileMd5(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the bytes actually read are hashed, because the last chunk may not fill the
                // buffer.
                md5.update(buffer, 0, read);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                // %02x pads each byte to two digits, so byte 0x0a gives "0a" and the digest always
                // yields 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // Any I/O or algorithm error is reported as null, like a missing file.
            return null;
        }
    }
}
