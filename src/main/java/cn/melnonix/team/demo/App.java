package cn.melnonix.team.demo;

import android.app.Application;
import android.content.Context;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.XApi;

/**
 * The application: every request carries the token saved at login.
 */
public class App extends Application {
    private static App instance;

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        XApi.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("token", SharedPref.getInstance(this).getString("token", ""))
                .build()));
    }
}
