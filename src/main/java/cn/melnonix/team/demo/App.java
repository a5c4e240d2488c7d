package cn.melnonix.team.demo;

import android.app.Application;
import android.content.Context;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.net.XApi;
import cn.melnonix.team.demo.greendao.DaoMaster;
import cn.melnonix.team.demo.greendao.DaoSession;

/**
 * The application: every request carries the token saved at login; the boards keep their cities
 * and filters in a greenDAO database.
 */
public class App extends Application {
    /**
     * Set in onCreate, so getContext and getInstance return null until the application has been
     * created.
     */
    private static App instance;
    private DaoSession daoSession;

    public static Context getContext() {
        return instance;
    }

    public static App getInstance() {
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // greenDAO's dev session, opened once here and shared through getDaoSession.
        daoSession = DaoMaster.newDevSession(this, "happyEscort.db");
        // The token is read from shared preferences on every request, not once at start-up, so a
        // token saved at login applies to the next call.
        XApi.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                .header("token", SharedPref.getInstance(this).getString("token", ""))
                .build()));
    }
}
