/*
 * Removes a lifecycle observer from its owner when the Compose effect is disposed, so the observer
 * does not outlive its composable.
 */
package app.signal.id.presentation.ui.home

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class NewHomeObserverDisposable(
    private val lifecycleOwner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    override fun dispose() =
        lifecycleOwner.lifecycle.removeObserver(observer)
}
