/*
 * Removes the given lifecycle observer from its owner when the Compose effect is disposed, ending
 * its lifecycle callbacks.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class HomeContentObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() =
        lifecycleOwner.lifecycle.removeObserver(observer)
}
