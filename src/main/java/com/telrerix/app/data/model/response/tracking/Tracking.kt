/*
 * Holds one tracking event: barcode, office, event name, date and description.
 */
package com.telrerix.app.data.model.response.tracking

data class Tracking(
   val barcode: String?,
   val officeCode: String?,
   val office: String?,
   val eventName: String?,
   val eventDate: String?,
   val description: String?,
)
