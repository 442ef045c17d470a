// Stands in for a part of the TheQKit trivia SDK (vendor AAR, not served by the registry): called members only.
package live.stream.theq.theqkit.data.sdk

import android.os.Parcel
import android.os.Parcelable

class AccountKitLogin : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AccountKitLogin> = object : Parcelable.Creator<AccountKitLogin> {
            override fun createFromParcel(parcel: Parcel): AccountKitLogin = AccountKitLogin()
            override fun newArray(size: Int): Array<AccountKitLogin?> = arrayOfNulls(size)
        }
    }
}
