/*
 * A singleton Parcelable whose writeToParcel puts only the int 1 into the parcel and reports no
 * special contents, with its CREATOR from ParcelCreator(24).
 */
package app.common

import android.os.Parcel
import android.os.Parcelable
import shared.ParcelCreator

object DefaultParcelable : ParcelableMarker, Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeInt(1)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<DefaultParcelable> = ParcelCreator(24)
}
