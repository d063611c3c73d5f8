/*
 * Stores certificatePinner into thisApply.v, and clears thisApply.D first whenever the new value
 * differs from the stored one.
 */
package com.telrerix.app.data.network.httpclient

import unnamed.pd5
import unnamed.wc5

class HttpClientCertificatePinnerLambda(private val thisApply: pd5.a, private val certificatePinner: wc5) : () -> Unit {
    override fun invoke() {
        // A changed pinner invalidates the cached route data
        if (certificatePinner != thisApply.v) {
            thisApply.D = null
        }
        thisApply.v = certificatePinner
    }
}
