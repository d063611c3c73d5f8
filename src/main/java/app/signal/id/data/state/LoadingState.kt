/*
 * Request lifecycle states for the UI; ERROR carries an optional message, and UNAUTHORIZED is kept
 * apart from other errors.
 */
package app.signal.id.data.state

sealed interface LoadingState {
    data object IDLE : LoadingState
    data object LOADING : LoadingState
    data object LOADED : LoadingState
    data object UNAUTHORIZED : LoadingState
    data class ERROR(val errorMessage: String?) : LoadingState
}
