/*
 * Holds registration form inputs, including both password fields as entered.
 */
package app.signal.id.data.state

data class UserRegisterData(
    val fullName: String,
    val email: String,
    val phoneNumber: String,
    val password: String,
    val confirmPassword: String
)
