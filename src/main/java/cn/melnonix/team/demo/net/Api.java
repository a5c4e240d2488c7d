/*
 * Lazily builds three Retrofit proxies of GankService through XApi, one per base URL, and returns
 * the same instance on every later call. Each getter uses double-checked locking on the shared
 * Api.class monitor, so no two of them build at the same time. SDPATH holds a cache directory path
 * under external storage.
 */
package cn.melnonix.team.demo.net;

import android.os.Environment;

import cn.droidlover.xdroidmvp.net.XApi;

import java.io.File;

public class Api {
    public static final String API_BASE_URL = "https://203.0.113.1/api/";
    public static final String API_BASE_URL1 = "https://203.0.113.2:81/api/";
    public static final String API_BASE_URL2 = "https://203.0.113.1:81/api/";
    /**
     * The fields are volatile so that a proxy assigned inside the lock is fully visible to threads
     * that read it on the unlocked fast path.
     */
    private static volatile GankService gankService;
    private static volatile GankService uploadService;
    private static volatile GankService payService;


    public static GankService getGankService() {
        if (gankService == null) {
            synchronized (Api.class) {
                // The second check under the lock stops a thread that waited behind another from
                // building a second proxy.
                if (gankService == null) {
                    gankService = XApi
                            .getInstance()
                            .getRetrofit(API_BASE_URL, true)
                            .create(GankService.class);
                }
            }
        }
        return gankService;
    }

    public static GankService getGankService_upload() {
        if (uploadService == null) {
            synchronized (Api.class) {
                if (uploadService == null) {
                    uploadService = XApi
                            .getInstance()
                            .getRetrofit(API_BASE_URL1, true)
                            .create(GankService.class);
                }
            }
        }
        return uploadService;
    }

    public static GankService getPayService() {
        if (payService == null) {
            synchronized (Api.class) {
                if (payService == null) {
                    payService = XApi
                            .getInstance()
                            .getRetrofit(API_BASE_URL2, true)
                            .create(GankService.class);
                }

            }
        }
        return payService;
    }

    /**
     * This path is built once, when the class loads, and ends with a separator so a file name can
     * be appended directly; the field is not final.
     */
    public static String SDPATH = Environment.getExternalStorageDirectory()
            + File.separator + "happyEscort" + File.separator + "cache"
            + File.separator;
}
