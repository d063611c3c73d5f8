/*
 * Holds one province's id and name, both of which may be null.
 */
package com.telrerix.app.data.model.response.province

data class Province(
   val province_id: Int?,
   val province_name: String?
)
