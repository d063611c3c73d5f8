/*
 * Immutable chat entry holding the text and whether the message is outgoing.
 */
package app.signal.id.presentation.ui.chat

data class Message(val text: String, val isOutgoing: Boolean)
