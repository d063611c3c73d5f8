/*
 * Vehicle holds a vehicle record with nullable fields and can be sent through Android Parcels.
 * writeToParcel writes the id flag and ten strings in declaration order, and
 * Creator.createFromParcel reads them back in that same order, so both sides must change together.
 */
package com.telrerix.app.data.model.response.vehicle

import android.os.Parcel
import android.os.Parcelable

data class Vehicle(
    val vehicle_id: Int?,
    val nik: String? = null,
    val machine_no: String? = null,
    val nrkb_no: String? = null,
    val owner_name: String? = null,
    val vehicle_brand_name: String? = null,
    val vehicle_brand_type: String? = null,
    val vehicle_chassis_no: String? = null,
    val vehicle_color_name: String? = null,
    val vehicle_model_name: String? = null,
    val vehicle_type_name: String? = null
) : Parcelable {
    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where the Android Parcelable
         * framework looks for it.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> = Creator()
    }

    class Creator : Parcelable.Creator<Vehicle> {
        override fun createFromParcel(parcel: Parcel): Vehicle {
            // Arguments are evaluated left to right, so the flag is read before the id and the
            // strings follow in field order.
            return Vehicle(
                // A 0 flag means vehicle_id was null; otherwise the value follows
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<Vehicle?> {
            return arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable id: write a presence flag, then the value if present
        val id = vehicle_id
        // For example, a null id writes only 0, while an id of 42 writes 1 then 42, matching the
        // two reads in createFromParcel.
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(nik)
        parcel.writeString(machine_no)
        parcel.writeString(nrkb_no)
        parcel.writeString(owner_name)
        parcel.writeString(vehicle_brand_name)
        parcel.writeString(vehicle_brand_type)
        parcel.writeString(vehicle_chassis_no)
        parcel.writeString(vehicle_color_name)
        parcel.writeString(vehicle_model_name)
        parcel.writeString(vehicle_type_name)
    }

    override fun describeContents(): Int {
        // Zero means no special contents, such as file descriptors, are flagged.
        return 0
    }
}
