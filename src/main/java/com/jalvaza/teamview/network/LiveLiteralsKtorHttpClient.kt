/*
 * Exposes three literals from KtorApi as live literals: an Int keyed to the class, the log prefix
 * from fetchJsonData's catch block, and the Authorization header name. Each accessor follows one
 * pattern. When live literals are disabled it returns the stored default. Otherwise it creates a
 * State for its key on the first call, caches that State in the matching field, and returns the
 * State's current value.
 */
package com.jalvaza.teamview.network

import androidx.compose.runtime.ComposeCompilerApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.LiveLiteralFileInfo
import androidx.compose.runtime.internal.LiveLiteralInfo
import androidx.compose.runtime.internal.isLiveLiteralsEnabled
import androidx.compose.runtime.internal.liveLiteral

@OptIn(InternalComposeApi::class, ComposeCompilerApi::class)
@LiveLiteralFileInfo(file = "C:/Users/dev/AndroidStudioProjects/PJDJsonViewImplementation/pjd-teamview/src/main/java/com/jalvaza/teamview/network/ktorHttpClient.kt")
internal object LiveLiteralsKtorHttpClient {
	private var ktorApiDefault = 8

	// State object for the KtorApi class literal, created on first use
	private var ktorApiState: State<Int>? = null
	/**
	 * The same text that KtorApi puts before the exception when it logs a failed request.
	 */
	private var errorPrefixDefault = "API-RESPONSE: Exception "

	// State object for the error log prefix literal, created on first use
	private var errorPrefixState: State<String>? = null
	/**
	 * The header name under which fetchJsonData sends the JWT.
	 */
	private var authHeaderDefault = "Authorization"

	// State object for the authorization header name literal, created on first use
	private var authHeaderState: State<String>? = null

	@LiveLiteralInfo(key = "Int\$class-KtorApi", offset = -1)
	fun `Int$class_KtorApi`(): Int {
		if (!isLiveLiteralsEnabled) {
			return ktorApiDefault
		}
		var state = ktorApiState
		// Because of this null check, liveLiteral runs once per key, and later calls read the
		// cached State.
		if (state == null) {
			state = liveLiteral("Int\$class-KtorApi", ktorApiDefault)
			ktorApiState = state
		}
		return state.value
	}

	@LiveLiteralInfo(key = "String\$0\$str\$arg-0\$call-e\$catch\$fun-fetchJsonData\$class-KtorApi", offset = 1837)
	fun `String$0$str$arg_0$call_e$catch$fun_fetchJsonData$class_KtorApi`(): String {
		if (!isLiveLiteralsEnabled) {
			return errorPrefixDefault
		}
		var state = errorPrefixState
		if (state == null) {
			state = liveLiteral(
				"String\$0\$str\$arg-0\$call-e\$catch\$fun-fetchJsonData\$class-KtorApi",
				errorPrefixDefault
			)
			errorPrefixState = state
		}
		return state.value
	}

	@LiveLiteralInfo(key = "String\$arg-0\$call-header\$fun-\$anonymous\$\$arg-5\$call-get\$try\$fun-fetchJsonData\$class-KtorApi", offset = 1491)
	fun `String$arg_0$call_header$fun_$anonymous$$arg_5$call_get$try$fun_fetchJsonData$class_KtorApi`(): String {
		if (!isLiveLiteralsEnabled) {
			return authHeaderDefault
		}
		var state = authHeaderState
		if (state == null) {
			state = liveLiteral(
				"String\$arg-0\$call-header\$fun-\$anonymous\$\$arg-5\$call-get\$try\$fun-fetchJsonData\$class-KtorApi",
				authHeaderDefault
			)
			authHeaderState = state
		}
		return state.value
	}
}
