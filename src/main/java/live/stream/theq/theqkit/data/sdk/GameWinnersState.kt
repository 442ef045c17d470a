/*
 * Holds the winner count and per-winner profile states built from a GameWinners value.
 */
package live.stream.theq.theqkit.data.sdk

data class GameWinnersState(
        val count: Int,
        val profiles: List<GameWinnerState>
) {
    constructor(gameWinners: GameWinners):
            this(gameWinners.winnerCount, gameWinners.winners.map { GameWinnerState(it) })
}
