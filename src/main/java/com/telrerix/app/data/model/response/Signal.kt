/*
 * Generic response envelope that wraps a typed data payload with nullable code, status and message
 * fields.
 */
package com.telrerix.app.data.model.response

data class Signal<T> (
    val code: String?,
    val status: Boolean?,
    val message: Any? = null,
    val data: T
) {
    data class Message(
        val code: String?,
        val problems: List<String>?,
        val message: String?
    )

    data class RawMessage(
        val name: String?,
        val raw: String?
    )

    /**
     * Chooses text by the runtime type of message: a Message gives its problems list, a RawMessage
     * gives its raw string, and anything else gives toString, so a null message yields "null".
     */
    val errorMessage: String get() = when (message) {
        is Message -> message.problems.toString()
        is RawMessage -> message.raw.toString()
        else -> message.toString()
    }
}
