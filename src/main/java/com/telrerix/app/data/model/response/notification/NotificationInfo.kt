/*
 * @SerializedName maps the prefixed broadcast_notification_* keys onto short property names such
 * as id and title. @Parcelize generates the Parcelable code so an instance can pass through a
 * Bundle.
 */
package com.telrerix.app.data.model.response.notification

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class NotificationInfo(
    @SerializedName(value = "broadcast_notification_category")
    val category: String?,
    @SerializedName(value = "broadcast_notification_id")
    val id: Int?,
    @SerializedName(value = "broadcast_notification_img")
    val img: String?,
    @SerializedName(value = "broadcast_notification_message")
    val message: String?,
    @SerializedName(value = "broadcast_notification_title")
    val title: String?,
    @SerializedName(value = "broadcast_notification_date")
    val date: String?
) : Parcelable
