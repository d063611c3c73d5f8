/*
 * Encrypts the post data, sends it through the repository's favorite-vehicle update, then hands
 * the result to the update handler.
 */
package app.signal.id.presentation.ui.pajak.first.viewmodel

import app.signal.id.domain.model.postData.PostData

suspend fun PajakViewModel.performUpdateFavoriteVehicle(authorization: String, postData: PostData) {


    val encrypt = postData.doEncrypt()

    val response = repository.updateFavoriteVehicle(
        authorization, encrypt
    )

    getUpdateFavoriteVehicle(response)
}
