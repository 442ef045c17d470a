/*
 * Supplies the token-length threshold used by isValidToken as a live literal: when live literals
 * are off it returns the plain default, otherwise it returns the value of a State that is looked
 * up by its key and then cached.
 */
package com.jalvaza.teamview.helper

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "C:/Users/dev/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/helper/Validation.kt")
internal object LiveLiteralsValidation {
	/**
	 * Matches the 10 in isValidToken's length check.
	 */
	private var validTokenLengthDefault = 10

	// State object for the token length literal, created on first use
	private var validTokenLengthState: State<Int>? = null

	@LiveLiteralInfo(key = "Int\$arg-1\$call-greater\$branch\$fun-\$get-isValidToken\$\$get\$val-isValidToken", offset = 417)
	fun `Int$arg_1$call_greater$branch$fun_$get_isValidToken$$get$val_isValidToken`(): Int {
		if (!isLiveLiteralsEnabled) {
			return validTokenLengthDefault
		}
		var state = validTokenLengthState
		// The State is created only on the first call with live literals enabled, and later calls
		// reuse the cached one.
		if (state == null) {
			state = liveLiteral(
				"Int\$arg-1\$call-greater\$branch\$fun-\$get-isValidToken\$\$get\$val-isValidToken",
				validTokenLengthDefault
			)
			validTokenLengthState = state
		}
		return state.value
	}
}
