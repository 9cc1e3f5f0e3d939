/*
 * Builds the Retrofit client behind ApiService. getApiService creates it lazily and replaces it
 * whenever Constants.ApiUrls.apiUrl no longer matches the stored base URL, using a volatile field
 * and a check repeated under a class lock. Each request passes through the cache interceptor, then
 * the header interceptor, then the logging interceptor; the cache interceptor also runs at network
 * level, and responses go to a disk cache in the app's cache directory.
 */
package com.garvira.marathon.common.api;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garvira.marathon.common.api.json.JsonConverterFactory;
import com.garvira.marathon.common.core.Constants;
import com.cyravia.base.app.BaseApplication;
import com.cyravia.base.utils.NetworkUtils;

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
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * 单例
 */
public class ApiClient {
    public Retrofit retrofit;
    private static volatile ApiClient instance;
    public ApiService apiService;

    public static ApiService getApiService() {

        // Built again when the server address setting (Constants.ApiUrls.apiUrl) has changed.
        if (ApiClient.instance == null || !instance.retrofit.baseUrl().toString().equals(Constants.ApiUrls.apiUrl + "/")) {
            synchronized (ApiClient.class) {
                // Checked again under the lock, so threads that all found a missing or stale
                // instance build only one; the volatile write publishes the fully built object to
                // other threads.
                if (instance == null || !instance.retrofit.baseUrl().toString().equals(Constants.ApiUrls.apiUrl + "/")) {
                    // 创建一个新的retrofit
                    instance = new ApiClient();
                }
            }
        }
        return instance.apiService;
    }

    // 缓存的拦截器
    private final Interceptor cacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            Request request = chain.request();
            // Offline, FORCE_CACHE makes OkHttp answer only from the disk cache, however old the
            // entry is, and fail with a 504 response when nothing is stored.
            if (!NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                // 如果没有网络
                request = request.newBuilder()
                        .cacheControl(CacheControl.FORCE_CACHE)
                        .build();
            }

            // 执行请求
            Response response = chain.proceed(request);

            Response responseLatest;
            if (NetworkUtils.isNetworkAvailable(BaseApplication.getAppContext())) {
                // 如果有网络
                String cacheControl = request.cacheControl().toString();

                responseLatest = response.newBuilder()
                        .header("Cache-Control", cacheControl)
                        .removeHeader("Pragma")
                        .build();

            } else {
                // 么有网络
                responseLatest = response.newBuilder()
                        .header("Cache-Control", "public, only-if-cached," +
                                " max-stale=" + 3600 * 24 * 2)
                        .removeHeader("Pragma")
                        .build();
            }
            // Offline, the header becomes public, only-if-cached, max-stale=172800, that is 3600 *
            // 24 * 2 seconds, or two days.
            return responseLatest;
        }
    };

    private ApiClient() {
        // 日志的intercept，不记录请求内容，避免泄露密码和口令
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // At NONE every call passes through unlogged; BASIC or higher would print request URLs,
        // which carry password and sessionid as query parameters.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);

        // 初始化OkHttpClient
        //缓存，作用于Get的网络请求
        File cacheFile = new File(BaseApplication.getAppContext().getCacheDir(), "cache");
        // 1024 * 1024 * 100 = 104,857,600 bytes; OkHttp evicts older entries once this is full.
        Cache cache = new Cache(cacheFile, 1024 * 1024 * 100L);


        Interceptor headerInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {

                Request originalRequest = chain.request();
                Request.Builder builder1 = originalRequest.newBuilder();
                Request compressedRequest = builder1
                        // 参数都是json string
                        .addHeader("Content-Type", "application/json")
                        .addHeader("Accept-Charset", "UTF-8")
                        .build();

                return chain.proceed(compressedRequest);
            }
        };


        // Read and connect timeouts are both 7676 ms; application interceptors run in the order
        // they are added, so logging sees the headers added before it.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                // 超时设置
                .readTimeout(7676L, TimeUnit.MILLISECONDS)
                .connectTimeout(7676L, TimeUnit.MILLISECONDS)
                // 添加缓存拦截器
                .addInterceptor(cacheInterceptor)
                .addNetworkInterceptor(cacheInterceptor)
                // 添加Header set json
                .addInterceptor(headerInterceptor)
                // 添加 logging
                .addInterceptor(loggingInterceptor)
                // 设置缓存
                .cache(cache)
                .build();

        Gson gson = new GsonBuilder()
                .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
                .serializeNulls()
                .create();

        // Retrofit rejects a base URL that does not end in "/", so one is appended here and in the
        // comparison in getApiService.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .baseUrl(Constants.ApiUrls.apiUrl + "/")
                .build();
        apiService = retrofit.create(ApiService.class);
    }
}
