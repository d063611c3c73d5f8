/*
 * Wraps a JSON element in the PostData for a profile photo upload, tagging it with a fixed module
 * name and the user token from the view model's preferences.
 */
package app.signal.id.presentation.ui.profile.profile

import app.signal.id.domain.model.postData.PostData

import kotlinx.serialization.json.JsonElement

internal class ProfileViewModelUploadUserPhotoPostData constructor(
    private val viewModel: ProfileViewModel,
    private val element: JsonElement
) {
    operator fun invoke(): PostData {
        val postData = PostData(
            function = "uploadimage.profile",
            token = viewModel.preference.getUserToken(),
            data = element
        )
        return postData
    }
}
