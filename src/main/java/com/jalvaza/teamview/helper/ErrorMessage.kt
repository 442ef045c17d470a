package com.jalvaza.teamview.helper

/**
 * ErrorMessage class contains constant strings representing various error messages.
 * These constants can be used to provide user-friendly error messages.
 */
class ErrorMessage {
	/**
	 * Each message matches the ErrorCodes constant of the same stem and is sent along with it.
	 */
	companion object {
		const val SOMETHING_WENT_WRONG = "Oops something went wrong!"
		const val INVALID_API_URL = "Invalid api url"
		const val INVALID_JWT_TOKEN = "Invalid jwt token"
		const val UNINITIALIZED_INPUT_DATA = "Please provide proper input data"
		const val INVALID_JSON = "Invalid JSON data"

	}
}
