// Stands in for a part of the TheQKit trivia SDK (vendor AAR, not served by the registry): called members only.
package live.stream.theq.theqkit.data.sdk

import java.util.UUID

interface ChoiceState {
    val id: String
    val questionId: UUID
    val choiceText: String
}
