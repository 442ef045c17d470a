// Stands in for a part of the TheQKit trivia SDK (vendor AAR, not served by the registry): called members only.
package live.stream.theq.theqkit.data.sdk

import java.util.UUID

data class Choice(val id: String, val questionId: UUID, val choice: String)
