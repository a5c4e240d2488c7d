/*
 * Stand-in for XDroidMvp's XApi (the library is not served): builds a Retrofit client with Gson and RxJava 2.
 * The setting "api.host" (a system property such as http://127.0.0.1:8090) replaces the scheme, host and port
 * of every base address, so that the app's fixed server addresses point at this machine.
 */
package cn.droidlover.xdroidmvp.net;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class XApi {
    private static XApi instance;
    private static final List<Interceptor> interceptors = new ArrayList<>();
    private final Map<String, Retrofit> retrofits = new HashMap<>();

    public static synchronized XApi getInstance() {
        if (instance == null) {
            instance = new XApi();
        }
        return instance;
    }

    public static void addInterceptor(Interceptor interceptor) {
        interceptors.add(interceptor);
    }

    private static String resolve(String baseUrl) {
        String host = System.getProperty("api.host");
        return host == null ? baseUrl : baseUrl.replaceFirst("^https?://[^/]+", host);
    }

    public synchronized Retrofit getRetrofit(String baseUrl, boolean useRx) {
        String url = resolve(baseUrl);
        Retrofit retrofit = retrofits.get(url + useRx);
        if (retrofit == null) {
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            for (Interceptor interceptor : interceptors) {
                client.addInterceptor(interceptor);
            }
            Retrofit.Builder builder = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client.build())
                    .addConverterFactory(GsonConverterFactory.create());
            if (useRx) {
                builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            }
            retrofit = builder.build();
            retrofits.put(url + useRx, retrofit);
        }
        return retrofit;
    }
}
