package com.jalvaza.teamview.helper

/**
 * Error codes for the application.
 *
 * This class defines constants for various error codes that can be used
 * throughout the application to indicate specific error conditions.
 */
class ErrorCodes {
	/**
	 * Each code pairs by name with an ErrorMessage constant, and both are reported together.
	 */
	companion object {
		const val SOMETHING_WENT_WRONG_CODE = 100
		const val INVALID_API_URL_CODE = 101
		const val INVALID_JWT_TOKEN_CODE = 102
		const val UNINITIALIZED_INPUT_DATA_CODE = 103
		const val INVALID_JSON_DATA_CODE = 105

	}



}
