/*
 * Fetches the full news list through a two-step encrypted exchange and exposes it together with a
 * loading status. fetchAllNews builds one request payload and encrypts its JSON to obtain an
 * authorization header from the repository. It then sends the same payload, encrypted again, to
 * the news endpoint. getAllNews decrypts that reply into a list of News and publishes it. Progress
 * and failures go through the inherited _loadingState, and the list goes through allNewsResult.
 */
package app.signal.id.presentation.ui.news

import androidx.lifecycle.viewModelScope
import app.signal.id.data.enums.ResponseStatus
import app.signal.id.data.state.LoadingState
import app.signal.id.domain.model.Response
import app.signal.id.domain.model.postData.PostData
import app.signal.id.domain.model.postData.encryption.PostEncrypt
import app.signal.id.domain.model.response.encryption.Encrypt
import app.signal.id.domain.model.response.news.News
import app.signal.id.helper.constant.JsonProvider
import app.signal.id.presentation.base.BaseViewModel
import app.signal.id.shared.encrypt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.encodeToJsonElement

class NewsViewModel : BaseViewModel() {
    /**
     * Stays null until a decrypted list arrives; an empty but non-null list is still stored as a
     * success.
     */
    private val _news = MutableStateFlow<List<News>?>(null)
    val allNewsResult: StateFlow<List<News>?> = _news.asStateFlow()

    fun fetchAllNews() {
        viewModelScope.launch {
            try {
                // Set before any request work starts, so observers see LOADING while the header
                // and news calls run.
                _loadingState.value = LoadingState.LOADING
                val post = mutableMapOf<String, String>()
                // The map holds only the platform value, which is encoded as the JSON data element
                // of the request below.
                post["platform"] = platform
                // The first PostData parameter keeps its default value
                val fillError = PostData(
                    function = "allnews",
                    token = preference.getUserToken(),
                    data = Json.encodeToJsonElement(post)
                )
                // This launch runs as a separate child coroutine, so exceptions thrown inside it
                // never reach the outer try; it reports them through its own catch instead.
                viewModelScope.launch {
                    try {
                        // Serializing and encrypting the payload runs on the Default dispatcher,
                        // keeping this CPU work off the caller's thread, and the ciphertext is
                        // wrapped for the header request.
                        val post = withContext(Dispatchers.Default) {
                            PostEncrypt(
                                encrypt(
                                    JsonProvider.json.encodeToString(PostData.serializer(), fillError)
                                )
                            )
                        }
                        // The header is requested first because its authorization value must
                        // accompany the news call, and both calls are built from the same
                        // fillError payload.
                        when (val responseAuth = repository.generateAuthHeader(post)) {
                            is Response.Success -> {
                                val headers = responseAuth.data
                                val it = headers.authorization
                                // A successful header response without an authorization value
                                // cannot be used for the news call, so it is reported as an error.
                                if (it != null) {
                                    viewModelScope.launch {
                                        // The body is encrypted again through doEncrypt rather
                                        // than reusing the ciphertext built for the header
                                        // request.
                                        val responseNews = repository.getAllNews(it, fillError.doEncrypt())
                                        getAllNews(responseNews)
                                    }
                                } else {
                                    _loadingState.value = LoadingState.ERROR("Empty authorization")
                                }

                            }
                            is Response.Error -> {
                                // The UNAUTHORIZED status gets its own state so observers can
                                // treat it apart from errors. Server-side and gateway statuses get
                                // fixed messages, and any other code passes the server's own
                                // message through.
                                when (responseAuth.statusCode) {
                                    ResponseStatus.UNAUTHORIZED.code -> {
                                        _loadingState.value = LoadingState.UNAUTHORIZED
                                    }
                                    ResponseStatus.SERVER_ERROR.code,
                                    ResponseStatus.SERVICE_UNAVAILABLE.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Mohon maaf terjadi kesalahan pada sistem, silahkan coba beberapa saat lagi.")
                                    }
                                    ResponseStatus.BAD_GATEWAY.code,
                                    ResponseStatus.GATEWAY_TIMEOUT.code -> {
                                        _loadingState.value =
                                            LoadingState.ERROR("Terjadi masalah pada koneksi Anda, silahkan coba kembali.")
                                    }
                                    else -> {
                                        _loadingState.value = LoadingState.ERROR(responseAuth.message)
                                    }
                                }
                            }
                        }
                    }catch (err: Exception) {
                        err.printStackTrace()
                        _loadingState.value = LoadingState.ERROR(err.message)
                    }
                }
            } catch (err: Exception) {
                _loadingState.value = LoadingState.ERROR(err.message)
            }
        }
    }

    /**
     * Receives the still-encrypted reply; ListSerializer(News.serializer()) tells doDecrypt to
     * decode the payload as a JSON array of News.
     */
    private fun getAllNews(responses: Response<Encrypt<List<News>>>) {
        viewModelScope.launch {
            try {
                when (responses) {
                    is Response.Success -> {
                        println("VehicleResponse")
                        val response = responses.data.doDecrypt(ListSerializer(News.serializer()))
                        println(response.data)
                        // A decrypted envelope without data carries the server's errorMessage,
                        // which becomes the error state. Otherwise LOADED is set first and the
                        // list is then published.
                        if (response.data != null) {
                            _loadingState.value = LoadingState.LOADED
                            _news.value = response.data
                        } else {
                            _loadingState.value = LoadingState.ERROR(response.errorMessage)
                        }
                    }
                    is Response.Error -> {
                        _loadingState.value = LoadingState.ERROR(responses.message)
                    }
                }
            } catch (err: Exception) {
                // Failures while decrypting or decoding land here and surface their exception
                // message as the error state.
                _loadingState.value = LoadingState.ERROR(err.message)
            }
        }
    }
}
