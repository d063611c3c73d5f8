package unnamed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.scope.Scope

/**
 * Ignores the requested class and always resolves parameters.clazz from the Koin scope, so the
 * caller must ask for a matching type.
 */
class KoinViewModelFactory<T : ViewModel>(
    val scope: Scope,
    val parameters: ViewModelCreationParams<T>
) : ViewModelProvider.Factory {
    /**
     * Creates a new instance of the given `Class`.
     *
     *
     * @param modelClass a `Class` whose instance is requested
     *
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The result is returned as the caller's T. A mismatch with clazz surfaces later as a
        // ClassCastException.
        return scope.a(parameters.clazz, parameters.qualifier, parameters.parameters)
    }

    /**
     * Creates a new instance of the given `Class`.
     *
     *
     * @param modelClass a `Class` whose instance is requested
     * @param extras creation extras; creation is delegated to [create]
     *
     * @return a newly created ViewModel
     */
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // Extras are dropped. Only the scope and the stored parameters are used.
        return create(modelClass)
    }
}
