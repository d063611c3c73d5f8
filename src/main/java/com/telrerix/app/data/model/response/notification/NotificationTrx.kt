/*
 * Maps the notification_* keys to short names; is_active has no @SerializedName, so it is read
 * from a key of that exact name. @Parcelize makes it Parcelable.
 */
package com.telrerix.app.data.model.response.notification

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationTrx(
    val is_active: Boolean?,
    @SerializedName(value = "notification_id")
    val id: Int?,
    @SerializedName(value = "notification_message")
    val message: String?,
    @SerializedName(value = "notification_title")
    val title: String?,
    @SerializedName(value = "notification_date")
    val date: String?
) : Parcelable
