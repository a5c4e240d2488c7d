/*
 * Manages a native library that is downloaded at runtime. It picks per-CPU directories under the
 * app's data directory and fetches the matching binary into a staging directory. It then copies
 * that directory into a load directory and loads the library with System.load. init must run
 * first, because the path fields stay empty until then and every other method builds its paths
 * from them. The usual order is checkIsNeedDownload, downloadOpencv, copySo once the listener
 * reports success, and then loadOpenCv. A success flag makes repeated loads return at once.
 */
package map.baidu.ar.utils.load;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.File;

public class LoadOpencvUtils {
    private static String mDownloadSoPath = "";
    private static String mLoadSoPath = "";
    public static final String LOAD_SO_DIR = "thirdpart";
    public static final String LOAD_SO_DIR_TEMP = "thirdparttemp";
    public static final String OPENCV_NAME = "libzds.so";
    public static final long SO_SIZE = 800;
    private static boolean isLoadOpenSuccess = false;

    private static String mainPath;

    public static final String mOpencvUrlPath = "https://cdn.example/libzds.so";
    public static final String mOpencvUrlPath_64 = "https://cdn.example/libzds_64.so";

    /**
     * Returns without setting any path when the context is null or the package info cannot be
     * read. On arm64-v8a devices both directories gain an arm64 subfolder, for example
     * dataDir/thirdparttemp/arm64 and dataDir/thirdpart/arm64. Every other CPU type uses the two
     * base folders.
     */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        PackageManager manager = context.getPackageManager();
        ApplicationInfo info = null;
        try {
            info = manager.getApplicationInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (info == null) {
            return;
        }
        mainPath = info.dataDir;
        String deviceType = PhoneUtils.getCpuType();
        if (deviceType.equals("arm64-v8a")) {
            mDownloadSoPath = mainPath + File.separator + LOAD_SO_DIR_TEMP + File.separator + "arm64";
            mLoadSoPath = mainPath + File.separator + LOAD_SO_DIR + File.separator + "arm64";
        } else {
            mDownloadSoPath = mainPath + File.separator + LOAD_SO_DIR_TEMP;
            mLoadSoPath = mainPath + File.separator + LOAD_SO_DIR;
        }
    }

    /**
     * Only the load directory is checked, so a file that exists only in the staging directory
     * still counts as needing a download.
     */
    public static boolean checkIsNeedDownload() {
        if (isFileExists(mLoadSoPath + File.separator + OPENCV_NAME)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Repeats init's CPU test, so the 64-bit binary is written into the arm64 staging folder that
     * init chose. The download runs asynchronously, and its result arrives only through lister.
     */
    public static void downloadOpencv(DownloadManager.IDownloadListener lister) {
        String deviceType = PhoneUtils.getCpuType();
        String path = "";
        if (deviceType.equals("arm64-v8a")) {
            path = mOpencvUrlPath_64;
        } else {
            path = mOpencvUrlPath;
        }
        DownloadManager.download(path, mDownloadSoPath, OPENCV_NAME, lister);
    }

    /**
     * Copies the whole staging directory into the load directory, not just the library file.
     */
    public static boolean copySo() {
        String srcFilePath = mDownloadSoPath + File.separator + OPENCV_NAME;
        String desFilePath = mLoadSoPath + File.separator + OPENCV_NAME;
        if(isFileExists(srcFilePath)){
            Log.e("kowalski","cunzai");
        }else {
            Log.e("multi","isFileExits run null");
        }
        Log.e("multi"," run");
        try {
            // When the load directory is missing, isDirExist creates it with a single mkdir, so
            // its parent folder must already exist.
            if(!LoadOpencvUtils.isDirExist(mLoadSoPath)){
                Log.e("kowalski","cunzai 2");
            }
            // The value returned by copy is only logged. This method returns true whenever copy
            // does not throw.
            Log.e("kowalski","cunzaixxx   "+FileJavaUtils.copy(mDownloadSoPath,mLoadSoPath));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * After one successful load, the flag short-circuits later calls. A failed load leaves the
     * flag false, so the next call tries again.
     */
    public static boolean loadOpenCv(){
        if(isIsLoadOpenSuccess()){
            return isLoadOpenSuccess;
        }
        String srcFilePath = mLoadSoPath + File.separator + OPENCV_NAME;
        Log.e("kowalski","loadOpenCv "+"");
        try {
            Log.e("kowalski","libPath =="+srcFilePath);
            // System.load needs an absolute path. A missing file or a binary for the wrong CPU
            // raises UnsatisfiedLinkError, which is an Error rather than an Exception and so needs
            // its own catch.
            System.load(srcFilePath);
            setIsLoadOpenSuccess(true);

            Log.e("kowalski","loadOpenCv true");
        } catch (SecurityException e1) {
            e1.printStackTrace();
            return false;
        } catch (UnsatisfiedLinkError e1) {
            e1.printStackTrace();
            return false;
        } catch (NullPointerException e1) {
            e1.printStackTrace();
            return false;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }

        return true;
    }

    public static boolean isIsLoadOpenSuccess() {
        return isLoadOpenSuccess;
    }

    public static void setIsLoadOpenSuccess(boolean isLoadOpenSuccess) {
        LoadOpencvUtils.isLoadOpenSuccess = isLoadOpenSuccess;
    }

    /**
     * Has a side effect: a missing directory is created without its parents, and false is still
     * returned for that call.
     */
    public static boolean isDirExist(String path){
        File file = new File(path);
        if(!file.exists()){
            file.mkdir();
            return false;
        }
        return true;
    }

    /**
     * Any exception while checking is treated as the file being absent.
     */
    public static boolean isFileExists(String path){
        boolean res = true;
        try {
            File file = new File(path);
            boolean exists = file.exists();
            if(!exists){
                res = false;
            }
        } catch (Exception e) {
            return false;
        }
        return res;
    }
}
