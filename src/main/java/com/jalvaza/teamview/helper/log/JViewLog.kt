/*
 * Logging contract with debug, error and info methods taking nullable messages.
 */
package com.jalvaza.teamview.helper.log

interface JViewLog {

	fun d(message: String?)
	fun e(message: String?)
	fun i(message: String?)

}
