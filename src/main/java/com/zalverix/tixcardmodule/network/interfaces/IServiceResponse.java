package com.zalverix.tixcardmodule.network.interfaces;

public interface IServiceResponse {
    /**
     * CardNetworkUtility passes serviceTag as dataSource.
     */
    void onServiceResponse(String jsonString, String dataSource);

    /*
    This function to notify service failure case
    * @param - serviceTag - will inform for which service the failure is
    * @param - errorCode - result code of the failure
    */
    void onServiceError(String serviceTag, int errorCode);
}
