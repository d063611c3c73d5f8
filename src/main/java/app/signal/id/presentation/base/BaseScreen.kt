/*
 * Subclasses share a preference property that Koin resolves lazily on first access.
 */
package app.signal.id.presentation.base

import app.signal.id.data.local.PreferenceManager
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

abstract class BaseScreen : KoinComponent {
    val preference: PreferenceManager by inject()
}
