/*
 * Applies the same decrypt-and-publish steps as the FAQ handler to a list of InfoSamsat. The
 * difference is that the decrypted wrapper's status must be true before any data is accepted. On
 * success the whole list is published to _infoSamsats with a LOADED state. Every other path sets
 * an ERROR state using the wrapper's or the response's message.
 */
package app.signal.id.presentation.ui.bantuan.viewmodel

import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.infosamsat.InfoSamsat

import kotlinx.serialization.builtins.ListSerializer

internal class BantuanViewModelGetInfoSsmsat (
    private val response: Response<Encrypt<List<InfoSamsat>?>>,
    private val viewModel: BantuanViewModel

) {
    
    suspend fun run() {
        try {
        when (response) {
                is Response.Success -> {
                    println("CmsContent")
                    val signal = (response.data as Encrypt<*>).doDecrypt(
                            ListSerializer(InfoSamsat.serializer())
                        )
                    val tagihanListrik = signal.data
                    println(tagihanListrik)
                    // Status is checked before data. A false or null status gives ERROR even if
                    // data is present, so LOADED requires status true and non-null data together.
                    if (signal.status == true) {
                        if (signal.data != null) {
                            viewModel._loadingState.value = LoadingState.LOADED
                            // The full list is assigned. An empty list still counts as loaded.
                            viewModel._infoSamsats.value = signal.data
                        } else {
                            viewModel._loadingState.value = LoadingState.ERROR(signal.errorMessage)
                        }
                    }else{
                        viewModel._loadingState.value = LoadingState.ERROR(signal.errorMessage)
                    }
                }
                is Response.Error -> {
                    viewModel._loadingState.value = LoadingState.ERROR(response.message)
                }
            }
        } catch (e: Exception) {
            // Exceptions from the cast or decryption become an ERROR with their message.
            viewModel._loadingState.value = LoadingState.ERROR(e.message)
        }
    }
}
