/*
 * Static helpers that load a file from a path, either as decoded text or as raw bytes, and give
 * the fixed location of a JPEG in the app's private files directory. Both readers first check that
 * the path exists and throw FileNotFoundException when it does not.
 */
package com.quadetia.modulebaiduorc;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class OCRFileUtil {

    /**
     * Reads the whole file into one String in chunks of up to 10240 chars. A file larger than
     * 1024*1024*1024 bytes is refused before anything is read.
     */
    public static String readFileAsString(String filePath) throws java.io.IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        }

        if (file.length() > 1024 * 1024 * 1024) {
            throw new IOException("File is too large");
        }

        // Presizes the builder from the byte length, which the 1 GB check above keeps within int
        // range before the cast.
        StringBuilder sb = new StringBuilder((int) (file.length()));
        FileInputStream fis = new FileInputStream(filePath);
        InputStreamReader reader = new InputStreamReader(fis);
        char[] buf = new char[10240];
        while (true) {
            int l = reader.read(buf);
            // read returns -1 at end of stream; a count of 0 is treated the same way and also ends
            // the loop.
            if (l <= 0)
                break;
            // The reader decodes with the platform charset and carries a multi-byte character
            // split across two reads over to the next read.
            String s = new String(buf, 0, l);
            sb.append(s);
        }
        fis.close();
        return sb.toString();
    }

    /**
     * Copies the file's bytes through a 1024-byte buffer into an output stream presized to the
     * file length, and returns them as one array. The finally block closes the input stream,
     * logging rather than rethrowing a close failure, and then closes the output stream.
     */
    public static byte[] readFileByBytes(String filePath) throws IOException {
        File file = new File(filePath);
        if (!file.exists()) {
            throw new FileNotFoundException(filePath);
        }

        ByteArrayOutputStream bos = new ByteArrayOutputStream((int) file.length());
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(new FileInputStream(file));
            int bufSize = 1024;
            byte[] buffer = new byte[bufSize];
            int len;
            while (-1 != (len = in.read(buffer, 0, bufSize))) {
                bos.write(buffer, 0, len);
            }
            return bos.toByteArray();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            bos.close();
        }
    }

    /**
     * Only builds the path pic.jpg under the app's files directory; nothing is created or checked
     * on disk.
     */
    public static File getSaveFile(Context context) {
        File file = new File(context.getFilesDir(), "pic.jpg");
        return file;
    }
}
