/*
 * Carries a profile edit between Android components as a hand-written Parcelable: the edit type,
 * an optional new name, email or phone, and three optional OTP validation flags. writeToParcel and
 * Creator.createFromParcel have to handle the same fields in the same order, because a Parcel
 * stores values by position, not by name.
 */
package com.telrerix.app.data.model.postdata.updateprofile

import android.os.Parcel
import android.os.Parcelable

data class UpdateProfile(
    val editType: String,
    val userName: String? = null,
    val userEmail: String? = null,
    val userPhone: String? = null,
    val isOtpEmailValidated: Boolean? = false,
    val isOtpPhoneValidated: Boolean? = false,
    val isOtpChangeValidated: Boolean? = false
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UpdateProfile> = Creator()
    }

    class Creator : Parcelable.Creator<UpdateProfile> {
        // Each nullable Boolean is stored as a presence flag followed by its value
        override fun createFromParcel(parcel: Parcel): UpdateProfile {
            return UpdateProfile(
                parcel.readString()!!,
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                if (parcel.readInt() == 0) null else parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<UpdateProfile?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(editType)
        parcel.writeString(userName)
        parcel.writeString(userEmail)
        parcel.writeString(userPhone)
        isOtpEmailValidated?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isOtpPhoneValidated?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
        isOtpChangeValidated?.let {
            parcel.writeInt(1)
            parcel.writeInt(if (it) 1 else 0)
        } ?: parcel.writeInt(0)
    }

}
