/*
 * Launches a coroutine that requests the terms with the given auth header and the encrypted
 * postData, then passes the response to getSnK.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.domain.model.postData.PostData
import kotlinx.coroutines.launch

fun BantuanViewModel.requestSnK(
    auth: String,
    postData: PostData
) {
    viewModelScope.launch {
        val responseSNK = repository.getTerm(
            auth,
            postData.doEncrypt()
        )
        getSnK(responseSNK)
    }
}
