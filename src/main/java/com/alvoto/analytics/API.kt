/*
 * A Retrofit interface with one generic call each for PUT, POST and GET, where the full endpoint
 * comes per call through @Url, so a single interface serves every endpoint. Each call sends the
 * same Authorization, x-dsn and x-appversion headers and returns a Call whose body Gson reads as a
 * JsonObject.
 */
package com.alvoto.analytics

import com.google.gson.JsonObject

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

internal interface API {

    companion object {
        const val BASE_URL = "https://dev2.service.example/api/services/v1/"
    }

    @PUT
    fun networkUtilityPUTCall(
        @Url url: String,
        @Body jsonObject: JsonObject,
        @Header("Authorization") jwtToken: String,
        @Header("x-dsn") dsn: String,
        @Header("x-appversion") appVersion: String
    ): Call<JsonObject>

    @POST
    fun networkUtilityPostCall(
        @Url url: String,
        @Body jsonObject: JsonObject,
        @Header("Authorization") jwtToken: String,
        @Header("x-dsn") dsn: String,
        @Header("x-appversion") appVersion: String
    ): Call<JsonObject>

    /**
     * Same headers as the write calls but no body.
     */
    @GET
    fun networkUtilityGetCall(
        @Url url: String,
        @Header("Authorization") jwtToken: String,
        @Header("x-dsn") dsn: String,
        @Header("x-appversion") appVersion: String
    ): Call<JsonObject>
}
