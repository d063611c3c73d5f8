/*
 * Holds the id, name, address and zip of one samsat entry.
 */
package com.telrerix.app.data.model.response.samsat

data class Samsat(
   val samsat_id: Int?,
   val samsat_name: String?,
   val samsat_address: String?,
   val samsat_zip: String?,

)
