/*
 * Pairs a numeric id and user UUID with a BigDecimal amount.
 */
package live.stream.theq.theqkit.data.sdk

import java.math.BigDecimal
import java.util.UUID

data class GameWon(
    val id: Long,
    val userId: UUID,
    val amount: BigDecimal
)
