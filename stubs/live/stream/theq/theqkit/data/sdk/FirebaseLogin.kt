// Stands in for a part of the TheQKit trivia SDK (vendor AAR, not served by the registry): called members only.
package live.stream.theq.theqkit.data.sdk

import android.os.Parcel
import android.os.Parcelable

class FirebaseLogin : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FirebaseLogin> = object : Parcelable.Creator<FirebaseLogin> {
            override fun createFromParcel(parcel: Parcel): FirebaseLogin = FirebaseLogin()
            override fun newArray(size: Int): Array<FirebaseLogin?> = arrayOfNulls(size)
        }
    }
}
