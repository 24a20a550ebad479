/*
 * Builds an ApiService for one base URL, with Gson turning JSON bodies into objects and RxJava 2
 * types wrapping each call, so callers choose threads with subscribeOn and observeOn.
 */
package com.elrivik.shoppingguide.network;

import com.dtk.lib_net.api.ApiService;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit API service (Gson bodies, RxJava 2 Observables) for a base URL.
 */
public final class ApiServiceFactory {

    private ApiServiceFactory() {
    }

    /**
     * Each call builds a new Retrofit instance; Retrofit rejects a base URL whose path does not
     * end in "/".
     */
    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }
}
