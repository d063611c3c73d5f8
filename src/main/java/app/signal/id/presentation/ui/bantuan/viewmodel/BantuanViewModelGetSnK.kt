/*
 * Decrypts an encrypted response holding a single CmsContent and publishes its cms_content text to
 * _snkLoaded on BantuanViewModel. A non-null payload gives LOADED. A null payload, an error
 * response or any thrown exception gives ERROR with the matching message.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.faq.CmsContent

internal class BantuanViewModelGetSnK (
    private val response: Response<Encrypt<CmsContent?>>,
    private val viewModel: BantuanViewModel
) {
    
    suspend fun run() {
        try {
        when (response) {
                is Response.Success -> {
                    println("CmsContent")
                    // A single-object serializer is used here, not a list serializer. A payload
                    // shaped as an array would therefore fail decryption and land in the catch.
                    val signal = (response.data as Encrypt<*>).doDecrypt(
                            CmsContent.serializer()
                        )
                    val tagihanListrik = signal.data
                    println(tagihanListrik)
                    // Only nullness is checked; the decrypted status field is ignored.
                    if (signal.data != null) {
                        viewModel._loadingState.value = LoadingState.LOADED
                        // The non-null check above guarantees that the cast succeeds. cms_content
                        // itself may still be null.
                        viewModel._snkLoaded.value =  (signal.data as CmsContent).cms_content

                    } else {
                        viewModel._loadingState.value = LoadingState.ERROR(signal.errorMessage)
                    }
                }
                is Response.Error -> {
                    viewModel._loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        } catch (e: Exception) {
            // e.message may be null, giving an ERROR without text.
            viewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
