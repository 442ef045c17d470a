/*
 * Bundles up to four optional logins and makes them Parcelable. writeToParcel and
 * Creator.createFromParcel share a fixed layout: facebook, accountKit, firebase, then device, each
 * with an int flag, so a null slot takes just one int. Both sides must change together, or every
 * later field is misread.
 */
package live.stream.theq.theqkit.data.sdk

import android.os.Parcel
import android.os.Parcelable

import live.stream.theq.theqkit.a.a.DeviceLogin

data class LoginAuthData(
    val facebook: FacebookLogin? = null,
    val accountKit: AccountKitLogin? = null,
    val firebase: FirebaseLogin? = null,
    val device: DeviceLogin? = null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    // Each optional login is written as a presence flag followed by its parcel data
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The elvis branch runs only when facebook is null, since also returns its receiver; the
        // same pattern repeats for each field below.
        facebook?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        accountKit?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        firebase?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
        device?.also {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    class Creator: Parcelable.Creator<LoginAuthData> {
        override fun createFromParcel(parcel: Parcel): LoginAuthData {
            // Each flag is read before its payload, in write order, and any nonzero flag counts as
            // present; for example, flags 1, 0, 0, 1 give facebook and device, with accountKit and
            // firebase null.
            return LoginAuthData(
                if (parcel.readInt() != 0) {
                    FacebookLogin.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    AccountKitLogin.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    FirebaseLogin.CREATOR.createFromParcel(parcel)
                } else {
                    null
                },
                if (parcel.readInt() != 0) {
                    DeviceLogin.CREATOR.createFromParcel(parcel)
                } else {
                    null
                }
            )
        }

        override fun newArray(size: Int): Array<LoginAuthData?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoginAuthData> = Creator()
    }
}
