/*
 * Builds and caches one Retrofit instance for the current base URL and hands out service proxies
 * made from it. retrofit() re-reads the setting on every call and rebuilds only when the value has
 * changed, so a change takes effect at the next get*Api call, while proxies already handed out
 * keep the old base.
 */
package com.tornenor.wuxian.browser.net.http.api;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The services' clients. Every service sits under its own path below one base URL, read at each
 * call from the setting WUXIAN_API_BASE (a Java system property, else an environment variable).
 */
public class ApiClient {

    public static final String BASE_SETTING = "WUXIAN_API_BASE";
    /**
     * Fallback base used when the setting is absent, so Retrofit always gets a non-null URL ending
     * in '/'.
     */
    private static final String NO_SERVER = "http://127.0.0.1:9/";

    /**
     * Cache key and cached client, read and written only inside the synchronized retrofit(), so
     * the class lock guards them.
     */
    private static String baseUrl;
    private static Retrofit retrofit;

    static synchronized Retrofit retrofit() {
        // getProperty returns its second argument when the property is unset, so the system
        // property wins over the environment variable.
        String base = System.getProperty(BASE_SETTING, System.getenv(BASE_SETTING));
        if (base == null) {
            base = NO_SERVER;
        }
        // Compares with the last base used; on the first call baseUrl is null, so the client is
        // built then.
        if (!base.equals(baseUrl)) {
            baseUrl = base;
            // Converter order matters: Retrofit uses the first factory that accepts a type, so
            // String bodies stay raw text through the scalars converter and everything else goes
            // to Gson; the base must end in '/' or baseUrl throws.
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }

    public static AppApi getAppApi() {
        return retrofit().create(AppApi.class);
    }

    public static NewsApi getNewsApi() {
        return retrofit().create(NewsApi.class);
    }

    public static TrendsApi getTrendsApi() {
        return retrofit().create(TrendsApi.class);
    }

    public static WeatherApi getWeatherApi() {
        return retrofit().create(WeatherApi.class);
    }

    public static MainApi getMainApi() {
        return retrofit().create(MainApi.class);
    }

    public static GoogleApi getGoogleApi() {
        return retrofit().create(GoogleApi.class);
    }

    public static CategoryApi getCategoryApi() {
        return retrofit().create(CategoryApi.class);
    }
}
