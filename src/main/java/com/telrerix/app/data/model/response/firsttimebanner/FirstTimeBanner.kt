/*
 * Carries a banner id and an image string, parceled by hand. writeToParcel and createFromParcel
 * must keep the same field order, or the fields read back misaligned.
 */
package com.telrerix.app.data.model.response.firsttimebanner

import android.os.Parcel
import android.os.Parcelable

data class FirstTimeBanner(
    val banner_id: Int?,
    val banner_img: String?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A leading flag marks whether banner_id is present
        if (banner_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(banner_id)
        }
        parcel.writeString(banner_img)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FirstTimeBanner> {
        override fun createFromParcel(parcel: Parcel): FirstTimeBanner {
            // Reads the presence flag first: 0 gives a null id, and any other value means the next
            // int is the id. The image string is read after that.
            return FirstTimeBanner(
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FirstTimeBanner?> {
            return arrayOfNulls(size)
        }
    }
}
