/*
 * Callback pair through which a token renewal reports success or failure.
 */
package com.zalverix.mavs.Util.tokenrenewutility;

public interface ITokenRenew {
    void onTokenRenew();
    void onTokenRenewFailure();
}
