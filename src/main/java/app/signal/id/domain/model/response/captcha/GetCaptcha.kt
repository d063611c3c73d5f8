/*
 * Pairs a non-null captcha key with its image string, without serialization support.
 */
package app.signal.id.domain.model.response.captcha

data class GetCaptcha(
    val cKey : String,
    val cImg : String,
)
