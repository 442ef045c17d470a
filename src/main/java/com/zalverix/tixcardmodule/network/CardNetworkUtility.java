/*
 * Sends one GET or POST through Retrofit and reports the outcome to an IServiceResponse, tagging
 * each callback with serviceTag so one listener can tell requests apart. hitService stores its
 * arguments, builds a new Retrofit client and enqueues the call; the callback sends HTTP 200 to
 * parseResponse, while other statuses and transport failures go to onServiceError. parseResponse
 * passes the whole body on as a string when its "success" field reads "true" in any case.
 * userRegistered replays the last request from the stored fields, so hitService must have run
 * first.
 */
package com.zalverix.tixcardmodule.network;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.gson.JsonObject;
import com.zalverix.tixcardmodule.interfaces.RequestMethods;
import com.zalverix.tixcardmodule.network.interfaces.ICardRegisterUser;
import com.zalverix.tixcardmodule.network.interfaces.IServiceResponse;
import com.zalverix.tixcardmodule.retrofit.interfaces.CardApi;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class CardNetworkUtility implements ICardRegisterUser {

    private IServiceResponse iServiceResponse;
    Call<JsonObject> call;
    private JsonObject jsonObject;
    private Context context;
    private String URL;
    private int action;
    /**
     * The same file and key names that NetworkUtils uses, so removeTokenFromPreference clears the
     * token that NetworkUtils.saveJWTToken stores.
     */
    private String JWT_TOKEN_PREFERENCE = "JWT_TOKEN_PREFERENCE_V2";
    private String TOKEN_PREF_KEY = "TOKEN_PREF_KEY";
    /**
     * Set from the "token" field of a 200 body, or to "" when that field is absent; userRegistered
     * sends it as the Authorization header.
     */
    private String JWTToken;
    private String isSuccess;
    private int time;
    private int reNewCount = 0;
    private int count = 0;
    PackageInfo packageInfo;
    private final int RESPONSE_UNAUTHORIZED = 401;
    private final int RESPONSE_SUCCESS = 200;
    /**
     * Stays "" unless the tag constructor is used; every callback passes it back unchanged.
     */
    private String serviceTag = "";

    public CardNetworkUtility(IServiceResponse iServiceResponse) {
        this.iServiceResponse = iServiceResponse;
    }

    public CardNetworkUtility(IServiceResponse iServiceResponse, int time) {
        this.iServiceResponse = iServiceResponse;
        this.time = time;
    }

    public CardNetworkUtility(IServiceResponse iServiceResponse, String serviceTag) {
        this.iServiceResponse = iServiceResponse;
        this.serviceTag = serviceTag;
    }

    public void hitService(Context context, String url, JsonObject jsonObject, final int action, String authorization) {

        this.context = context;
        this.URL = url;
        this.action = action;
        this.jsonObject = jsonObject;

        try {
            // The app's own version name, which POST sends as the x-appversion header.
            packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        String versionName = packageInfo.versionName;

        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(CardApi.BASE_URL)
                .build();

        CardApi cardApi = retrofit.create(CardApi.class);

        // POST sends versionName as x-appversion, while GET sends the fixed string "1.0".
        if (action == RequestMethods.POST) {
            call = cardApi.networkUtilityPostCall(url, jsonObject, authorization, versionName);
        } else if (action == RequestMethods.GET) {
            call = cardApi.networkUtilityGetCall(url, authorization, "1.0");
        }

        // enqueue runs the request off the calling thread, and on Android Retrofit delivers these
        // callbacks on the main thread.
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                JsonObject jsonObject = response.body();

                // 200 is parsed. Every other status code reaches onServiceError with that code.
                if (response.code() == RESPONSE_SUCCESS) {
                    parseResponse(response);
                } else if (response.code() == RESPONSE_UNAUTHORIZED) {
                    iServiceResponse.onServiceError(serviceTag, RESPONSE_UNAUTHORIZED);
                } else {
                    iServiceResponse.onServiceError(serviceTag, response.code());
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // No HTTP status exists when the request fails outright, so the listener gets code
                // 0.
                iServiceResponse.onServiceError(serviceTag, 0);
            }
        });
    }


    /**
     * Writes "" instead of removing the key, and NetworkUtils.getJWTToken reads "" as no token.
     * context is set only by hitService, so this must follow a hitService call.
     */
    public void removeTokenFromPreference() {

        SharedPreferences preferences =
                context.getApplicationContext().getSharedPreferences(JWT_TOKEN_PREFERENCE,
                        Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(TOKEN_PREF_KEY, "");
        editor.apply();
    }

    /**
     * A null body or a missing "success" field throws inside the try and leaves isSuccess null,
     * which counts as failure. Example: {"success":true,"token":"abc"} gives isSuccess "true",
     * because getAsString turns a JSON boolean into text, and the listener gets the full body.
     */
    private void parseResponse(Response<JsonObject> response) {

        JsonObject jsonObject = response.body();

        try {
            isSuccess = jsonObject.get("success").getAsString();

            if (jsonObject.has("token"))
                JWTToken = jsonObject.get("token").getAsString();
            else
                JWTToken = "";

        } catch (Exception e) {
            e.printStackTrace();
            isSuccess = null;
        }

        if (iServiceResponse != null) {
            if (isSuccess != null && isSuccess.equalsIgnoreCase("true")) {
                iServiceResponse.onServiceResponse(jsonObject.toString(), serviceTag);
                return;
            }
        }

        // Any body without a true "success" ends here and reports code 0, whatever the token
        // holds.
        if (JWTToken != null && JWTToken.isEmpty()) {
            iServiceResponse.onServiceError(serviceTag, 0);
        } else {
            iServiceResponse.onServiceError(serviceTag, 0);
        }
    }

    @Override
    public void userRegistered() {
        // Sends the stored URL, body and action again, with the token from the last parsed
        // response in place of the original authorization.
        hitService(context, URL, jsonObject, action, JWTToken);
    }

    @Override
    public void onTokenRenew() {
    }

    private void reNewToken(String serviceTag) {

    }
}
