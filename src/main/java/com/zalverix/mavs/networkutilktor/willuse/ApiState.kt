/*
 * Sealed request states: loading, failure carrying a Throwable, success, or empty.
 */
package com.zalverix.mavs.networkutilktor.willuse

sealed class ApiState {
    object Loading : ApiState()
    class Failure(val error: Throwable) : ApiState()
    class Success(val response: Any) : ApiState()
    object Empty : ApiState()
}
