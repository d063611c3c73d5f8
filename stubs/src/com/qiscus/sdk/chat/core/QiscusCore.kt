/*
 * Stand-in for the Qiscus chat SDK core (a chat service that can't be had here).
 */
package com.qiscus.sdk.chat.core

class QiscusCore
