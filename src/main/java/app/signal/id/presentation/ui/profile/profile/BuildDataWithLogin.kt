/*
 * Builds a three-entry login payload from the view model's platform, its stored FCM token and the
 * given photo string.
 */
package app.signal.id.presentation.ui.profile.profile

internal fun buildDataWithLogin(
    viewModel: ProfileViewModel,
    userPhoto: String
): Map<String, String?> =
    mapOf(
        "platform" to viewModel.platform,
        "fcm_token" to viewModel.preference.getUserFCMToken(),
        "profile_img" to userPhoto
    )
