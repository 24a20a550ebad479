package com.dtk.lib_net.api;

import com.elrivik.shoppingguide.network.ApiServiceFactory;

/**
 * The app's shared API service. Its base URL comes from the system property {@code shop.api.baseUrl}
 * (a host name, over HTTPS unless the setting says otherwise; the proxy setting decides which machine answers it).
 */
public final class ApiHelper {

    public static final String BASE_URL = System.getProperty("shop.api.baseUrl", "https://mapi.shop.example/");

    public static final ApiService INSTANCE = ApiServiceFactory.create(BASE_URL);

    private ApiHelper() {
    }
}
