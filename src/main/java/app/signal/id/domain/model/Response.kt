/*
 * Sealed result wrapper that lets callers match exhaustively on Success data or an Error.
 */
package app.signal.id.domain.model

sealed class Response<out T> {

    data class Success<out T>(val data: T) : Response<T>()

    /**
     * Typed as Response<Nothing>, so one Error fits any Response<T>.
     */
    data class Error(
        val statusCode: Int,
        val message: String,
    ) : Response<Nothing>()
}
