// Stands in for a part of the TheQKit trivia SDK (vendor AAR, not served by the registry): called members only.
package live.stream.theq.theqkit.listener

import live.stream.theq.theqkit.data.sdk.ApiError
import live.stream.theq.theqkit.data.sdk.GameResponse

interface GameResponseListener {
    fun onSuccess(results: List<GameResponse>)
    fun onFailure(apiError: ApiError)
}
