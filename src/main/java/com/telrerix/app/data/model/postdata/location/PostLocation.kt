/*
 * Holds latitude and longitude as strings, so callers must format coordinates beforehand.
 */
package com.telrerix.app.data.model.postdata.location

data class PostLocation(
    val latitude: String,
    val longitude: String
)
