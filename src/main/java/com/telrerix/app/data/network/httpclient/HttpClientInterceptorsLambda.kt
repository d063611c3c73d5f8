/*
 * Each invocation calls thisApply.a with the logging interceptor first and httpChuck second, so
 * the order between the two stays fixed.
 */
package com.telrerix.app.data.network.httpclient

import okhttp3.logging.HttpLoggingInterceptor

import unnamed.bo0
import unnamed.pd5

class HttpClientInterceptorsLambda(
    private val thisApply: pd5.a,
    private val loggingInterceptor: HttpLoggingInterceptor,
    private val httpChuck: bo0
) : () -> Unit {
    override fun invoke() {
        thisApply.a(loggingInterceptor)
        thisApply.a(httpChuck)
    }

}
