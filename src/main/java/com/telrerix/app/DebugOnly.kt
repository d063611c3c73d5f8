package com.telrerix.app

/**
 * Runs the block only in a debug build.
 */
inline fun debugOnly(block: () -> Unit) {
    if (BuildConfig.DEBUG) block()
}
