/*
 * Small static helpers for the report code: empty checks that treat null as empty, whole-file
 * reads that return null instead of throwing, and a file-name suffix lookup.
 */
package com.android.qsst.report.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Base64;
import java.util.List;

public final class Utils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /**
     * The whole text of the file, line breaks included, or null when it can't be read.
     */
    public static String getFileContent(String path) {
        return getFileContent(new File(path));
    }

    public static String getFileContent(File file) {
        try {
            // Bytes are decoded with the platform's default charset, because no charset is passed.
            return new String(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * The file's bytes in Base64, or null when it can't be read.
     */
    public static String baseFile(File file) {
        try {
            // Reads the whole file into memory before encoding it, so the Base64 text is about a
            // third larger than the file.
            return Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * What follows the last '.', for example "png" for "shot.png"; empty when there is none.
     */
    public static String getSuffix(String fileName) {
        int index = fileName.lastIndexOf('.');
        // Uses the last dot only: "a.tar.gz" gives "gz", "name." gives an empty string, and
        // "README" gives an empty string.
        return index < 0 ? "" : fileName.substring(index + 1);
    }
}
