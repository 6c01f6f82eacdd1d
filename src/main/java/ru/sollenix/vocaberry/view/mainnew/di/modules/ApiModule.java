/*
 * Provides shared networking parts as singletons: an RxJava2 call adapter, a default Gson with its
 * converter, and a default OkHttpClient. It combines them into two Retrofit service interfaces
 * that differ only in base URL. Dagger builds Gson before the converter that needs it, and passes
 * the same three parts into both API providers.
 */
package ru.sollenix.vocaberry.view.mainnew.di.modules;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import okhttp3.OkHttpClient;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.sollenix.vocaberry.view.mainnew.api.SheetsApi;
import ru.sollenix.vocaberry.view.mainnew.api.YoutubeApi;

/**
 * Retrofit clients for the Google Sheets and YouTube Data APIs.
 */
@Module
public class ApiModule {
    /**
     * Both base URLs end in a slash, which Retrofit needs so relative endpoint paths resolve under
     * them.
     */
    private static final String SHEETS_URL = "https://sheets.googleapis.com/v4/spreadsheets/";
    private static final String YOUTUBE_URL = "https://www.googleapis.com/youtube/v3/";

    @Provides
    @Singleton
    CallAdapter.Factory providesCallAdapterFactory() {
        // Lets service methods return RxJava 2 types such as Single or Observable instead of Call.
        return RxJava2CallAdapterFactory.create();
    }

    @Provides
    @Singleton
    Gson providesGson() {
        // Default Gson settings: JSON keys must match the model field names exactly.
        return new GsonBuilder().create();
    }

    @Provides
    @Singleton
    Converter.Factory providesConverterFactory(Gson gson) {
        return GsonConverterFactory.create(gson);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient() {
        // One client serves both services, so they share a connection pool. No timeouts or
        // interceptors are set, so OkHttp's defaults apply.
        return new OkHttpClient.Builder().build();
    }

    @Provides
    @Singleton
    SheetsApi provideSheetsApi(CallAdapter.Factory callAdapterFactory, Converter.Factory factory,
                               OkHttpClient okHttpClient) {
        return retrofit(SHEETS_URL, callAdapterFactory, factory, okHttpClient).create(SheetsApi.class);
    }

    @Provides
    @Singleton
    YoutubeApi provideYoutubeApi(CallAdapter.Factory callAdapterFactory, Converter.Factory factory,
                                 OkHttpClient okHttpClient) {
        return retrofit(YOUTUBE_URL, callAdapterFactory, factory, okHttpClient).create(YoutubeApi.class);
    }

    /**
     * Builds a separate Retrofit for each base URL; the call adapter, converter and client passed
     * in are the same singletons each time.
     */
    private Retrofit retrofit(String baseUrl, CallAdapter.Factory callAdapterFactory,
                              Converter.Factory factory, OkHttpClient okHttpClient) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addCallAdapterFactory(callAdapterFactory)
                .addConverterFactory(factory)
                .client(okHttpClient)
                .build();
    }
}
