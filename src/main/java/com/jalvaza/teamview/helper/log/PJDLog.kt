/*
 * Forwards messages to Android Log only in debug builds, with the object's class name as the tag
 * and TAGS' null text in place of null messages.
 */
package com.jalvaza.teamview.helper.log

import android.util.Log
import com.jalvaza.pjd_teamview.BuildConfig
import com.jalvaza.teamview.helper.TAGS

object PJDLog:JViewLog {
	private fun tag(): String = javaClass.simpleName ?: TAGS().PJD_TAG

	private fun getMessage(message: String?): String {
		return message ?: TAGS().PJD_NULL
	}



	override fun d(message: String?) {
		// takeIf yields this object only when DEBUG is true; otherwise run is skipped.
		takeIf { BuildConfig.DEBUG }?.run {
			Log.d(tag(), getMessage(message))
		}
	}

	override fun e(message: String?) {
		takeIf { BuildConfig.DEBUG }?.run {
			Log.e(tag(), getMessage(message))
		}
	}

	override fun i(message: String?) {
		takeIf { BuildConfig.DEBUG }?.run {
			Log.i(tag(), getMessage(message))
		}
	}

}
