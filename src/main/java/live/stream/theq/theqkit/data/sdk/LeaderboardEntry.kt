/*
 * Carries one leaderboard row and makes it Parcelable; writeToParcel and Creator must keep the
 * same field order: username, picture URL, score.
 */
package live.stream.theq.theqkit.data.sdk

import android.os.Parcel
import android.os.Parcelable

data class LeaderboardEntry(
        val username: String,
        val profilePicUrl: String?,
        val score: Int
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(username)
            writeString(profilePicUrl)
            writeInt(score)
        }
    }

    class Creator: Parcelable.Creator<LeaderboardEntry> {
        override fun createFromParcel(parcel: Parcel): LeaderboardEntry {
            // Fields are read in the order writeToParcel wrote them; the username is asserted with
            // !!, while profilePicUrl may stay null.
            return LeaderboardEntry(parcel.readString()!!, parcel.readString(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<LeaderboardEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LeaderboardEntry> = Creator()
    }
}
