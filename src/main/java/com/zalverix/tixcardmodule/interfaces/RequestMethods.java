/*
 * Integer codes for the HTTP verb; CardNetworkUtility.hitService compares its action against them.
 */
package com.zalverix.tixcardmodule.interfaces;

public interface RequestMethods {
    int GET = 0;
    int POST = 1;
}
