/*
 * Retrofit GET endpoints of the data API; each query is built from a parameter map, usually
 * ApiParams.getParams(), and the raw ResponseBody comes back for the caller to decode.
 */
package com.syladex.hdmovieforwatch.api;

import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * The app's data API (relative to AppConfig.serverUrl + "api/"). Bodies are encoded, see c.t.a.ApiClient.decode.
 */
public interface ApiService {
    @GET("movies")
    Call<ResponseBody> getMovies(@QueryMap Map<String, String> params);

    @GET("streams")
    Call<ResponseBody> getStreams(@QueryMap Map<String, String> params);

    @GET("home")
    Call<ResponseBody> getHome(@QueryMap Map<String, String> params);

    @GET("genres")
    Call<ResponseBody> getGenres(@QueryMap Map<String, String> params);

    @GET("detail")
    Call<ResponseBody> getDetail(@QueryMap Map<String, String> params);
}
