package com.jalvaza.teamview.network

/**
 * If read as milliseconds, 60_000 equals one minute.
 */
private const val TIME_OUT = 60_000
