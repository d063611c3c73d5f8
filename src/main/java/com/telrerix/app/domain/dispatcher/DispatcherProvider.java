/*
 * Abstracts where IO coroutines run, so another dispatcher can replace AppDispatcher.
 */
package com.telrerix.app.domain.dispatcher;

import kotlinx.coroutines.CoroutineDispatcher;

public interface DispatcherProvider {
    CoroutineDispatcher io();
}
