/*
 * Ties a game and question UUID to an optional selection string.
 */
package live.stream.theq.theqkit.data.sdk

import java.util.UUID

data class QuestionEnd(
    val id: Long,
    val gameId: UUID,
    val questionId: UUID,
    val selection: String?
)
