/*
 * Holds nullable profile fields and checks codes 1 to 4 across two status fields.
 */
package com.telrerix.app.data.model.response.profile

data class Profile(
    val profile_status_id: Int?,
    val profile_status: Int?,
    val profile_name: String?,
    val profile_nik: String?,
    val profile_kk: String?,
    val profile_email: String?,
    val profile_img: String?,
    val account_no: String?
){

    /**
     * Each check passes if either status field equals its code; null fields never match.
     */
    fun isProfileEmailNotVerified(): Boolean{
        return this.profile_status_id == 3 || this.profile_status == 3
    }

    fun isProfileNotUpdated(): Boolean{
        return  this.profile_status_id == 1 || this.profile_status == 1
    }

    fun isProfileNotVerified(): Boolean{
        return  this.profile_status_id == 2 || this.profile_status == 2
    }

    /**
     * With a status id of 1 and a status of 4, both this and isProfileNotUpdated return true.
     */
    fun isProfileVerified(): Boolean{
        return  this.profile_status_id == 4 || this.profile_status == 4
    }
}
