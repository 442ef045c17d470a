// Stands in for a part of the TheQKit trivia SDK (vendor AAR, not served by the registry): called members only.
package live.stream.theq.theqkit.a.a

import android.os.Parcel
import android.os.Parcelable

class DeviceLogin : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DeviceLogin> = object : Parcelable.Creator<DeviceLogin> {
            override fun createFromParcel(parcel: Parcel): DeviceLogin = DeviceLogin()
            override fun newArray(size: Int): Array<DeviceLogin?> = arrayOfNulls(size)
        }
    }
}
