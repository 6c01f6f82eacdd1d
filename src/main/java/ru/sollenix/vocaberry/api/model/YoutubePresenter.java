/*
 * Builds Retrofit clients for the YouTube Data API v3 search endpoint through one eagerly created
 * shared instance. Each createYoutubeApi call assembles a new OkHttp client with a body-level
 * logging interceptor. It then builds a Retrofit instance that converts JSON with Gson and wraps
 * calls in RxJava 2 types, and returns a proxy implementing YoutubeApi.
 */
package ru.sollenix.vocaberry.api.model;

import android.util.Log;

import com.ihsanbal.logging.Level;
import com.ihsanbal.logging.LoggingInterceptor;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class YoutubePresenter {

    private static YoutubePresenter instance = new YoutubePresenter();

    public static YoutubePresenter getInstance() {
        return instance;
    }

    /**
     * Set to log request and response bodies under the YoutubeApi tag, but loggable(false) keeps
     * all output switched off.
     */
    private LoggingInterceptor getLoggingInterceptor() {
        return new LoggingInterceptor.Builder()
                .loggable(false)
                .setLevel(Level.BODY)
                .log(Log.INFO).tag("YoutubeApi")
                .build();
    }

    /**
     * Nothing is cached, so every call creates its own OkHttp client and Retrofit instance.
     */
    public YoutubeApi createYoutubeApi() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(getLoggingInterceptor())
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl("https://www.googleapis.com/youtube/v3/search/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        return retrofit.create(YoutubeApi.class);
    }
}
