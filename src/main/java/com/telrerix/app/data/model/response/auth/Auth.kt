/*
 * Response model that holds a single nullable token string.
 */
package com.telrerix.app.data.model.response.auth

data class Auth(
    val token: String?
)
