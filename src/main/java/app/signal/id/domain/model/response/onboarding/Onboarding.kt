/*
 * One onboarding page: integer title, message and image, plus button-visibility flags.
 */
package app.signal.id.domain.model.response.onboarding

data class Onboarding(
    val title: Int,
    val message: Int,
    val isShowHomepageBtn: Boolean,
    val isShowRegister: Boolean,
    val image: Int
)
