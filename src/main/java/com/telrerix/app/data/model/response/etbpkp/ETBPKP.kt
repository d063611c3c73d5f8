/*
 * Holds one decoded response record with owner, vehicle and tax-history fields, readable by
 * kotlinx.serialization and passable between Android components as a Parcelable. A Parcel is read
 * in order, so writeToParcel and createFromParcel must handle the fields in the same sequence.
 */
package com.telrerix.app.data.model.response.etbpkp

import android.os.Parcel
import android.os.Parcelable

@kotlinx.serialization.Serializable
data class ETBPKP(
    val nik: String? = null,
    val nrkb_no: String? = null,
    val owner_name: String? = null,
    val pkb_date_new: String? = null,
    val pkb_date_old: String? = null,
    val stnk_date: String? = null,
    val tax_code: String? = null,
    val tax_history_id: Int = 0,
    val tax_history_year: String? = null,
    val vehicle_brand_name: String? = null,
    val vehicle_brand_type: String? = null,
    val vehicle_chassis_no: String? = null,
    val vehicle_color_name: String? = null,
    val vehicle_model_name: String? = null,
    val vehicle_type_name: String? = null,
) : Parcelable {

    /**
     * Writes every property in constructor order. Adding, removing or reordering a field here
     * needs the same change in createFromParcel, or later values land in the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(nik)
        parcel.writeString(nrkb_no)
        parcel.writeString(owner_name)
        parcel.writeString(pkb_date_new)
        parcel.writeString(pkb_date_old)
        parcel.writeString(stnk_date)
        parcel.writeString(tax_code)
        // tax_history_id is the only Int and is non-null, so a record decoded without it is
        // written as its default 0.
        parcel.writeInt(tax_history_id)
        parcel.writeString(tax_history_year)
        parcel.writeString(vehicle_brand_name)
        parcel.writeString(vehicle_brand_type)
        parcel.writeString(vehicle_chassis_no)
        parcel.writeString(vehicle_color_name)
        parcel.writeString(vehicle_model_name)
        parcel.writeString(vehicle_type_name)
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR so Android finds it as the static creator field that
     * Parcelable classes must have.
     */
    companion object CREATOR : Parcelable.Creator<ETBPKP> {
        override fun createFromParcel(parcel: Parcel): ETBPKP {
            // Arguments are positional and follow the write order, with readInt in the eighth
            // slot. Strings written as null are read back as null.
            return ETBPKP(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ETBPKP?> {
            return arrayOfNulls(size)
        }
    }

}
