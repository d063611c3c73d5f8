/*
 * Plain data holder for one nullable code string, without @Serializable.
 */
package app.signal.id.domain.model.response.account

data class CreateAccount(
    val code:String?
)
