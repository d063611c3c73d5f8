/*
 * Holds one shared QiscusChat, exposed to Java as class QiscusChatKt.
 */
@file:JvmName("QiscusChatKt")

package app.signal.id.shared

val qiscusChat: QiscusChat = QiscusChat()
