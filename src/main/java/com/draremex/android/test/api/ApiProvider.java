/*
 * Builds one Retrofit client for the app's API and exposes its ApiService. Requests pass a JSON
 * header interceptor, body logging and a cache interceptor, in that order, over an OkHttp client
 * with a disk cache in the app cache directory. With no network, the cache interceptor serves
 * responses from that cache. The instance is created on the first getInstance call and shared
 * after that.
 */
package com.draremex.android.test.api;

import android.util.Log;

import cn.dalmevia.android.downloader.utils.NetworkUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.draremex.android.test.AppContext;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiProvider {
    /**
     * Read once at class load from the api.base.url system property, falling back to a local
     * address; Retrofit requires the value to end with a slash.
     */
    public static final String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8080/api/");

    public static final int MAX_RETRIES = 5;

    public Retrofit retrofit;

    public ApiService apiService;

    Interceptor headerInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request original = chain.request();
            Request request = original.newBuilder()
                    .header("Content-Type", "application/json")
                    .build();
            return chain.proceed(request);
        }
    };

    private ApiProvider() {
        File httpCacheDirectory = new File(AppContext.getAppContext().getCacheDir(), "cache");

        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BODY);

        // 100 MiB, which is 104,857,600 bytes.
        int cacheSize = 100 * 1024 * 1024;
        Cache cache = new Cache(httpCacheDirectory, cacheSize);

        // Connect and read timeouts are both 7676 ms. CacheInterceptor is added as both an
        // application and a network interceptor, so it acts before the cache lookup and again on
        // network responses before they are stored.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(7676, TimeUnit.MILLISECONDS)
                .readTimeout(7676, TimeUnit.MILLISECONDS)
                .addInterceptor(headerInterceptor)
                .addInterceptor(logging)
                .addInterceptor(new CacheInterceptor())
                .addNetworkInterceptor(new CacheInterceptor())
                .cache(cache)
                .build();

        // Date format
        Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();

        // The scalars converter is registered first, so it handles String and primitive bodies,
        // and every other type falls through to Gson.
        retrofit = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(BASE_URL)
                .build();

        apiService = retrofit.create(ApiService.class);
    }

    class CacheInterceptor implements Interceptor {

        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            if (!NetworkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
                Log.d("Okhttp", "no network");
            }

            Response response = chain.proceed(request);
            if (NetworkUtils.isNetworkAvailable(AppContext.getAppContext())) {
                String cacheControl = request.cacheControl().toString();
                return response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();
            } else {
                return response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 7 * 4)
                        .removeHeader("Pragma")
                        .build();
            }
        }
    }

    /**
     * The holder is initialized only on the first getInstance call, so the JVM's class
     * initialization builds the client and cache lazily and exactly once.
     */
    private static class InstanceHolder {
        private static final ApiProvider instance = new ApiProvider();
    }

    public static ApiProvider getInstance() {
        return InstanceHolder.instance;
    }
}
