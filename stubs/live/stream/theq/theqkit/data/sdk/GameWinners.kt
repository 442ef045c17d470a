// Stands in for a part of the TheQKit trivia SDK (vendor AAR, not served by the registry): called members only.
package live.stream.theq.theqkit.data.sdk

data class GameWinners(val winnerCount: Int, val winners: List<LeaderboardEntry>)
