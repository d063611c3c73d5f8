/*
 * Holds one onboarding page: integer title, message and image, plus two button flags.
 */
package com.telrerix.app.data.model.response.onboarding

data class Onboarding(
    val title: Int,
    val message: Int,
    val isShowHomepageBtn: Boolean,
    val isShowRegister: Boolean,
    val image: Int
)
