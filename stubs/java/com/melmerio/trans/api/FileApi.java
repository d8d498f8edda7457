package com.melmerio.trans.api;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Stand-in for the terminal SDK's FileApi: files under the app's files directory (of the context
 * that SystemApi.SystemInit_Api got). 0 = done, 1 = failed.
 */
public class FileApi {

    public static int ReNameFile_Api(String name, String newName) {
        return file(name).renameTo(file(newName)) ? 0 : 1;
    }

    /** Reads up to len bytes from the start of the file into buf. */
    public static int ReadFile_Api(String name, byte[] buf, int len, byte[] unused) {
        try (FileInputStream in = new FileInputStream(file(name))) {
            in.read(buf, 0, len);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    /** Writes size bytes of buf at the file's offset. */
    public static int WriteFile_Api(String name, byte[] buf, int offset, int size) {
        try (RandomAccessFile out = new RandomAccessFile(file(name), "rw")) {
            out.seek(offset);
            out.write(buf, 0, size);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    /** Replaces the file with size bytes of buf. */
    public static int SaveWholeFile_Api(String name, byte[] buf, int size) {
        try {
            Files.write(file(name).toPath(), Arrays.copyOf(buf, size));
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    /** The file's size in bytes, 0 when it does not exist. */
    public static int GetFileSize_Api(String name) {
        return (int) file(name).length();
    }

    public static int DelFile_Api(String name) {
        return file(name).delete() ? 0 : 1;
    }

    private static File file(String name) {
        return new File(SystemApi.context.getFilesDir(), name);
    }
}
