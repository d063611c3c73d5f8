/*
 * Holds one city's id and name, both of which may be null.
 */
package com.telrerix.app.data.model.response.province

data class City(
   val city_id: Int?,
   val city_name: String?
)
