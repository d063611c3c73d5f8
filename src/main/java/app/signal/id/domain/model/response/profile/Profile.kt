/*
 * Holds a serializable profile record whose status checks count a code as set when either of its
 * two nullable status fields equals it.
 */
package app.signal.id.domain.model.response.profile

import kotlinx.serialization.Serializable

@Serializable
data class Profile(
    val profile_status_id: Int?,
    val profile_status: Int?,
    val profile_name: String?,
    val profile_nik: String?,
    val profile_kk: String?,
    val profile_email: String?,
    val profile_img: String?,
    val account_no: String?,
) {
    /**
     * A null field never matches, so both null makes every check false; if the fields hold
     * different codes, say 1 and 4, two checks return true.
     */
    fun isProfileNotUpdated(): Boolean = profile_status_id == 1 || profile_status == 1
    fun isProfileNotVerified(): Boolean = profile_status_id == 2 || profile_status == 2
    fun isProfileEmailNotVerified(): Boolean = profile_status_id == 3 || profile_status == 3
    fun isProfileVerified(): Boolean = profile_status_id == 4 || profile_status == 4
}
