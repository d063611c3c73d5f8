/*
 * Carries one payload string, which may be null, as an immutable value.
 */
package com.telrerix.app.data.model.postdata.encryption

data class PostEncrypt(
    val payload : String?
    ) {
}
