/*
 * A no-argument function object that holds two regexes, the view model and ten form states. On
 * every call it passes them to registerLambda2 in a fixed order and returns that result unchanged.
 */
package app.signal.id.presentation.ui.register.first

import androidx.compose.runtime.MutableState

import app.signal.id.presentation.ui.register.RegisterViewModel

/**
 * The first five state holders are non-null String while birth place through birth date are
 * String?, so callers must build each holder with the matching nullability.
 */
class RegisterScreenLambda2(
    private val emailRegex: Regex,
    private val ktpRegex: Regex,
    private val model: RegisterViewModel,
    private val stateIdAccountMigrated: MutableState<String>,
    private val stateValidIdCard: MutableState<String>,
    private val stateFullName: MutableState<String>,
    private val stateEmail: MutableState<String>,
    private val stateIdCardNumber: MutableState<String>,
    private val stateBirthPlace: MutableState<String?>,
    private val stateAddress: MutableState<String?>,
    private val stateSector: MutableState<String?>,
    private val stateGender: MutableState<String?>,
    private val stateBirthDate: MutableState<String?>
) : () -> Any {
    override fun invoke(): Any {
        return registerLambda2(emailRegex, ktpRegex, model, stateIdAccountMigrated, stateValidIdCard, stateFullName, stateEmail, stateIdCardNumber, stateBirthPlace, stateAddress,
            stateSector, stateGender, stateBirthDate)
    }
}
