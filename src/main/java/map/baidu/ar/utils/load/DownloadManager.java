/*
 * Fetches a file over HTTP GET on a new background thread and writes it into a given directory.
 * The outcome is reported through an optional listener. A process-wide flag records whether a
 * transfer is running, and isDownloading reads it. The listener callbacks run on the worker
 * thread, not on the caller's thread, so a listener that touches the UI must post back to it
 * itself.
 */
package map.baidu.ar.utils.load;

import android.util.Log;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadManager {
    /**
     * Shared by every call. It is set true only after a 200 response and reset to false on each
     * path that ends a download, whether it succeeds or fails.
     */
    private static boolean isDownloading = false;

    public static void download(final String urlPath, final String pathDir, final String fileName, final IDownloadListener lister) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream inputStream = null;
                FileOutputStream fileOutputStream = null;
                HttpURLConnection conn;
                try {
                    URL url = new URL(urlPath);
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setReadTimeout(5000);
                    conn.setConnectTimeout(5000);
                    conn.setRequestProperty("Charset", "UTF-8");
                    conn.setRequestMethod("GET");
                    // Only status 200 counts as success. Any other code, including other 2xx
                    // codes, reports failure and returns before any file is created.
                    if (conn.getResponseCode() == 200) {
                        isDownloading = true;
                        inputStream = conn.getInputStream();
                    } else {
                        isDownloading = false;
                        if (lister != null) {
                            lister.onDownloadFailed();
                        }
                        return;
                    }
                    if (inputStream != null) {
                        fileOutputStream = new FileOutputStream(FileJavaUtils.createFile(pathDir, fileName));
                        byte[] buff = new byte[1024];
                        int len = -1;
                        // Copies in 1024-byte chunks until read returns -1. For example, a
                        // 2500-byte body takes three reads of 1024, 1024 and 452 bytes.
                        while ((len = inputStream.read(buff)) != -1) {
                            fileOutputStream.write(buff, 0, len);
                        }
                    }
                    if (fileOutputStream != null) {
                        fileOutputStream.flush();
                    }
                    isDownloading = false;
                    if (lister != null) {
                        lister.onDownloadSucess();
                    }
                } catch (Exception e) {
                    isDownloading = false;
                    Log.e("alexkowalski", e.toString());
                    if (lister != null) {
                        lister.onDownloadFailed();
                    }
                    e.printStackTrace();
                } finally {
                    CloseUtil.close(inputStream);
                    CloseUtil.close(fileOutputStream);
                }
            }
        }).start();
    }

    public static boolean isDownloading(){
        return isDownloading;
    }

    public interface IDownloadListener {
        public abstract void onDownloadSucess();
        public abstract void onDownloadFailed();
    }
}
