/*
 * A no-argument function object that keeps the view model and six form states given at
 * construction, then passes them to registerLambda12 on each call and returns that result
 * unchanged.
 */
package app.signal.id.presentation.ui.register.first

import androidx.compose.runtime.MutableState

import app.signal.id.presentation.ui.register.RegisterViewModel

class RegisterScreenLambda12(
    private val model: RegisterViewModel,
    private val stateGender: MutableState<String>,
    private val stateFullName: MutableState<String>,
    private val stateEmail: MutableState<String>,
    private val stateAddress: MutableState<String>,
    private val stateSector: MutableState<String>,
    private val stateBirthDate: MutableState<String>
) : () -> Any {
    /**
     * The MutableState holders themselves are passed, not their values, so the callee gets live
     * holders rather than a snapshot.
     */
    override fun invoke(): Any {
        return registerLambda12(model, stateGender, stateFullName, stateEmail, stateAddress, stateSector, stateBirthDate)
    }
}
