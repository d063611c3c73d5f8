package com.telrerix.app.external.constant

/** Keys the View app's screens share. */
object Const {
    /** The fragment result the pengesahan summary sends when it is submitted. */
    const val REQUEST_KEY_PENGESAHAN = "request_key_pengesahan"
}
