/*
 * Wraps a single non-null token string in an immutable value object.
 */
package com.telrerix.app.data.model.postdata.initialization

data class PostInitialization(
    val token: String,
)
