/*
 * Implements DispatcherProvider by returning Kotlin's shared IO dispatcher, Dispatchers.IO, for
 * blocking work.
 */
package com.telrerix.app.domain.dispatcher;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

public final class AppDispatcher implements DispatcherProvider {

    @Override
    public CoroutineDispatcher io() {
        return Dispatchers.getIO();
    }

}
