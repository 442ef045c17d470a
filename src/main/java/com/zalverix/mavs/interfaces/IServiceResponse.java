package com.zalverix.mavs.interfaces;

/*
*
* Interface to get the response from  Business logic to ui layer
*
* */
public interface IServiceResponse {
    /**
     * Both arguments are Strings, the response first and the type second; swapping them still
     * compiles.
     */
    void onServiceResponse(String responseString, String ServiceResponseType);

    void onServiceError(String error);
}
