/*
 * Fetches Samsat tax info in two steps: it encrypts the auth payload and asks the repository for
 * an authorization header. On success it launches a coroutine that requests the info with the
 * encrypted second payload and hands the result to getInfoSsmsat. Failures are reported only
 * through _loadingState.
 */
package app.signal.id.presentation.ui.pajak.second.viewmodel

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

internal suspend fun PembayaranPajakViewModel.fetchInfoSamsatAuthorized(data: PostData, postData: PostData) {
  try {
    // encryptAuthData runs on Dispatchers.Default, so serialization and encryption stay off the
    // caller's thread.
    val postEncrypt = encryptAuthData(data)
    // Generate token authorization
    this.repository.generateAuthHeader(postEncrypt).also { token ->
      when(token){
        is Response.Success -> {
          token.data.authorization?.let { it ->
            viewModelScope.launch {
              // Runs in a new viewModelScope coroutine, so this function returns before the info
              // call ends and the outer try/catch does not catch its exceptions.
              try {
                this@fetchInfoSamsatAuthorized.repository.getInfoSamsatPayTax(it, postData.doEncrypt()).also { info ->
                  this@fetchInfoSamsatAuthorized.getInfoSsmsat(info)
                }
              } catch (err: CancellationException) {
                throw err
              } catch (err: Exception) {
                err.printStackTrace()
                _loadingState.value = LoadingState.ERROR(err.message)
              }
            }
          } ?: run {
            // A success without an authorization value is treated as an error.
            _loadingState.value = LoadingState.ERROR("Empty authorization")
          }
        }
        is Response.Error -> {
          // Listed status codes get fixed user messages; any other code falls back to the server's
          // message.
          when (token.statusCode) {
            ResponseStatus.UNAUTHORIZED.code -> {
              _loadingState.value = LoadingState.UNAUTHORIZED
            }

            ResponseStatus.SERVER_ERROR.code, ResponseStatus.SERVICE_UNAVAILABLE.code -> {
              _loadingState.value =
                LoadingState.ERROR(
                  "Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi."
                )
            }

            ResponseStatus.BAD_GATEWAY.code, ResponseStatus.GATEWAY_TIMEOUT.code -> {
              _loadingState.value =
                LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
            }

            else -> _loadingState.value = LoadingState.ERROR(token.message)
          }
        }
      }
    }
  } catch (err: Exception) {
    err.printStackTrace()
    _loadingState.value = LoadingState.ERROR(err.message)
  }
}
