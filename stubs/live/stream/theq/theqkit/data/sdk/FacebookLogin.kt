// Stands in for a part of the TheQKit trivia SDK (vendor AAR, not served by the registry): called members only.
package live.stream.theq.theqkit.data.sdk

import android.os.Parcel
import android.os.Parcelable

class FacebookLogin : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacebookLogin> = object : Parcelable.Creator<FacebookLogin> {
            override fun createFromParcel(parcel: Parcel): FacebookLogin = FacebookLogin()
            override fun newArray(size: Int): Array<FacebookLogin?> = arrayOfNulls(size)
        }
    }
}
