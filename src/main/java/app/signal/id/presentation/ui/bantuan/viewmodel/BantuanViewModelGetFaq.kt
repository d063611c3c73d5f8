/*
 * Turns an already-fetched encrypted response into FAQ text on BantuanViewModel. The payload is
 * decrypted as a list of CmsContent, and the first entry's cms_content goes to _faqLoaded
 * alongside a LOADED state. An error response, a null decrypted payload or any thrown exception
 * sets an ERROR state instead.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.faq.CmsContent

import kotlinx.serialization.builtins.ListSerializer

internal class BantuanViewModelGetFaq (
    private val response: Response<Encrypt<List<CmsContent>>?>,
    private val viewModel: BantuanViewModel
) {
    
    suspend fun run() {
        try {
        when (response) {
                is Response.Success -> {
                    println("CmsContent")
                    // The payload is cast to Encrypt<*> and decrypted with a list serializer. The
                    // result is a wrapper whose data and errorMessage drive the branches below.
                    val signal = (response.data as Encrypt<*>).doDecrypt(
                            ListSerializer(CmsContent.serializer())
                        )
                    val tagihanListrik = signal.data
                    println(tagihanListrik)
                    if (signal.data != null) {
                        viewModel._loadingState.value = LoadingState.LOADED
                        // Only the first item is used: a list [a, b] yields a.cms_content. An
                        // empty list leaves _faqLoaded null, yet the state is still LOADED.
                        viewModel._faqLoaded.value = (signal.data as List<CmsContent>).firstOrNull()?.cms_content

                    } else {
                        viewModel._loadingState.value = LoadingState.ERROR(signal.errorMessage)
                    }
                }
                is Response.Error -> {
                    viewModel._loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        } catch (e: Exception) {
            // Failures in the cast or in decryption end here as an ERROR state.
            viewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
