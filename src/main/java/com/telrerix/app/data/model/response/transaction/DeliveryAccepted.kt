/*
 * Wraps a single nullable tax code, the only field of this response.
 */
package com.telrerix.app.data.model.response.transaction

data class DeliveryAccepted(
   val tax_code: String?
)
