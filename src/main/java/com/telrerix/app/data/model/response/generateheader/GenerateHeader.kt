package com.telrerix.app.data.model.response.generateheader

import unnamed.sb4

/**
 * The only field is nullable. Check it before using it as a header value.
 */
data class GenerateHeader(
    @sb4("Authorization")
    val authorization: String?
)
