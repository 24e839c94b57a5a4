/*
 * Two file helpers that report failure as false instead of throwing: one recreates an empty file
 * at a path, the other copies a file into a folder, creating missing folders first.
 */
package com.norberex.preview.tool.file;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ProViewFileUtils {

    /** Makes an empty file at the path, deleting one already there; false on failure. */
    public static boolean createFileByDeleteOldFile(String filePath) {
        File file = new File(filePath);
        // An old file that can't be deleted ends the call, so true means a fresh empty file was
        // made.
        if (file.exists() && !file.delete()) {
            return false;
        }
        File parent = file.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        try {
            // createNewFile gives false if something recreated the file after the delete.
            return file.createNewFile();
        } catch (IOException e) {
            return false;
        }
    }

    /** Copies the file to folder/name; false when it can't be read or written. */
    public static boolean copyFile(File source, String folder, String name) {
        if (source == null || !source.exists()) {
            return false;
        }
        File dir = new File(folder);
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // An existing file with the same name is overwritten; both streams are closed even when a
        // read or write throws.
        try (InputStream in = new FileInputStream(source);
             OutputStream out = new FileOutputStream(new File(dir, name))) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
