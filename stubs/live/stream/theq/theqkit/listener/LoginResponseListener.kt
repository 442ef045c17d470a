// Stands in for a part of the TheQKit trivia SDK (vendor AAR, not served by the registry): called members only.
package live.stream.theq.theqkit.listener

import live.stream.theq.theqkit.data.sdk.ApiError

interface LoginResponseListener {
    fun onSuccess()
    fun onFailure(apiError: ApiError)
}
