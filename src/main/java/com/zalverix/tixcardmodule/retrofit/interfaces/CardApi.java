/*
 * Generic Retrofit endpoints that take the full URL on each call through @Url, so an absolute URL
 * replaces BASE_URL and a relative one resolves against it; both return the raw JsonObject.
 */
package com.zalverix.tixcardmodule.retrofit.interfaces;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface CardApi {

    /**
     * Retrofit rejects a base URL that does not end in "/".
     */
    String BASE_URL = "https://api.cardservice.example/api/services/v1/navigationGroup/card/";

    @POST
    Call<JsonObject> networkUtilityPostCall(@Url String url, @Body JsonObject jsonObject, @Header("Authorization") String token, @Header("x-appversion") String version);

    @GET
    Call<JsonObject> networkUtilityGetCall(@Url String url, @Header("Authorization") String token, @Header("x-appversion") String version);

}
