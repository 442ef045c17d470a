/*
 * Two login-outcome callbacks; only onSuccessfulLogin declares PJDException for Java callers
 * through @Throws.
 */
package com.alvoto.analytics.interfaces

import com.alvoto.analytics.PJDException

interface OnPJDUserLoggedIn
{
    @Throws(PJDException::class)
    fun onSuccessfulLogin()
    fun onLoginFailure()
}
