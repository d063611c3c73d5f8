/*
 * Launches GetAllNewsRequest in a caller-given coroutine scope so the news fetch can overlap other
 * work, returning its Deferred.
 */
package com.telrerix.app.data.network.repository

import com.telrerix.app.data.model.postdata.encryption.PostEncrypt
import com.telrerix.app.data.model.response.encryption.Encrypt
import com.telrerix.app.data.model.response.news.News
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import retrofit2.Response

class GetAllNewsScope(
    private val store: SignalDataStore,
    private val authorization: String,
    private val postEncrypt: PostEncrypt,
) {
    /**
     * Cancelling the scope cancels the fetch; a failure is rethrown from await and, unless the
     * scope uses a SupervisorJob, also cancels the parent job.
     */
    fun launchIn(scope: CoroutineScope): Deferred<Response<Encrypt<List<News>>>> = scope.async {
        GetAllNewsRequest(store = store, authorization = authorization, postEncrypt = postEncrypt).run()
    }
}
