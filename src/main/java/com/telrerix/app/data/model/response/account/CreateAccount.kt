/*
 * Response model that holds only a nullable code string.
 */
package com.telrerix.app.data.model.response.account

data class CreateAccount(
    val code: String?
)
