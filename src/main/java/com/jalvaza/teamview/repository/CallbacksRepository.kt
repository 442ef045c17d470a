/*
 * Validates client input before use. It reports the first problem it finds through
 * PJDListeners.onFailure with a matching code and message, then returns false.
 */
package com.jalvaza.teamview.repository

import com.jalvaza.teamview.callbacks.PJDListeners
import com.jalvaza.teamview.data.inforequired.ClientInfo
import com.jalvaza.teamview.helper.ErrorCodes
import com.jalvaza.teamview.helper.ErrorMessage
import com.jalvaza.teamview.helper.isValidToken
import com.jalvaza.teamview.helper.isValidUrl

class CallbacksRepository {

	fun valid(clientInputData: ClientInfo?): Boolean {
		return try {
			// Destructures ClientInfo's first two components. The URL is checked before the token,
			// so a bad URL hides a bad token.
			clientInputData?.let { (url, jwt) ->
				if (!url.isValidUrl) {
					PJDListeners.onFailure(
						ErrorCodes.INVALID_API_URL_CODE,
						ErrorMessage.INVALID_API_URL
					)
					false
				} else if (!jwt.isValidToken) {
					PJDListeners.onFailure(
						ErrorCodes.INVALID_JWT_TOKEN_CODE,
						ErrorMessage.INVALID_JWT_TOKEN
					)
					false
				} else {
					true
				}
			} ?: run {
				PJDListeners.onFailure(
					ErrorCodes.UNINITIALIZED_INPUT_DATA_CODE,
					ErrorMessage.UNINITIALIZED_INPUT_DATA
				)
				false
			}
		} catch (e: Exception) {
			PJDListeners.onFailure(ErrorCodes.SOMETHING_WENT_WRONG_CODE, ErrorMessage.SOMETHING_WENT_WRONG)
			false
		}
	}
}
