/*
 * createFile makes sure the folder and the file exist and returns the file. copy uses it to copy
 * each regular file of a folder into another folder through a 1 KB buffer. Subfolders are skipped.
 */
package map.baidu.ar.utils.load;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileJavaUtils {

    public static File createFile(String pathDir, String fileName) throws IOException {
        File dir = new File(pathDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, fileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * Copies every file of fromDir into toDir; returns how many were copied.
     */
    public static int copy(String fromDir, String toDir) throws IOException {
        File[] files = new File(fromDir).listFiles();
        // listFiles gives null when the path is not a readable folder, and that case becomes an
        // IOException.
        if (files == null) {
            throw new IOException(fromDir + " is not a folder");
        }
        int count = 0;
        for (File file : files) {
            if (file.isFile()) {
                InputStream in = null;
                OutputStream out = null;
                try {
                    in = new FileInputStream(file);
                    // The first copied file creates toDir. An existing file of the same name is
                    // truncated and overwritten.
                    out = new FileOutputStream(createFile(toDir, file.getName()));
                    byte[] buff = new byte[1024];
                    int len;
                    while ((len = in.read(buff)) != -1) {
                        out.write(buff, 0, len);
                    }
                    // A file is counted only after its copy completes. An exception ends the whole
                    // copy, and finally closes both streams first.
                    count++;
                } finally {
                    CloseUtil.close(in);
                    CloseUtil.close(out);
                }
            }
        }
        return count;
    }
}
