/*
 * String keys under which screens pass results and arguments to each other. A sender and receiver
 * match only when both use the same value, so code should reference these constants rather than
 * retype literals. Every value here is distinct, so no two keys overwrite each other in one
 * payload.
 */
package app.signal.id.helper.constant

object BundleKeyConstant {

	const val CLOSE = "close"
	const val BACK = "back"
	const val TRACKING = "tracking"

	const val WARNING_MESSAGE = "warning_message"
	const val WARNING_TITLE = "warning_title"

	const val NAVIGATE_TO_ADD_VEHICLE = "navigate_to_add_vehicle"
	const val ADD_VEHICLE_STATUS = "add_vehicle_status"
	const val ADD_VEHICLE_NRKB = "add_vehicle_nrkb"
	const val ADD_VEHICLE_MESSAGE = "add_vehicle_message"

    /**
     * OTP keys cover which channel the code goes to, the validation results, and the retry status
     * and code.
     */
    const val NAVIGATE_TO_OTP_PAGE = "navigate_to_otp_page"
    const val DATA_RANMOR = "data_ranmor"
    const val REGISTERED_CODE = "registered_code"
    const val SEE_VEHICLES = "see_vehicles"
    const val BANNER_IMAGE = "banner_image"

	const val SEND_OTP_TO_PHONE = "send_otp_to_phone"
	const val SEND_OTP_TO_EMAIL = "send_otp_to_email"
	/**
	 * The value lacks the SEND_ prefix of the name, so a search by value will not turn up the
	 * name.
	 */
	const val SEND_OTP_TO_EMAIL_VALIDATED = "otp_to_email_validated"
	const val OTP_TO_PHONE_VALIDATED = "otp_to_phone_validated"
	const val OTP_NAVIGATE = "otp_navigate"
	const val OTP_RETRY_STATUS = "otp_retry_status"
	const val OTP_RETRY_CODE = "otp_retry_code"

	const val LOGOUT_USER = "logout_user"
	const val BACK_TO_LOGIN = "back_to_login"
	/**
	 * The value is "back_to_homepage", not "back_to_home".
	 */
	const val BACK_TO_HOME = "back_to_homepage"

	/**
	 * Profile-update keys carry the target screen, the status, the message, and the new phone or
	 * email.
	 */
	const val NAVIGATE_TO_UPDATE_PROFILE = "navigate_to_update_profile"
	const val UPDATE_PROFILE = "update_profile"
	const val UPDATE_PROFILE_STATUS = "update_profile_status"
	const val UPDATE_PROFILE_MESSAGE = "update_profile_message"
	const val UPDATE_PROFILE_SUCCESS = "update_profile_success"
	const val UPDATE_PROFILE_PHONE = "update_profile_phone"
	const val UPDATE_PROFILE_EMAIL = "update_profile_email"
	/**
	 * The value is the short "curname"; receivers must read exactly this key.
	 */
	const val CURRENT_USER_NAME = "curname"

	/**
	 * The forgot-password and signup groups mirror each other: status, status message and
	 * retry-submit flag.
	 */
	const val FORGOT_PASSWORD_STATUS = "forgot_password_status"
	const val FORGOT_PASSWORD_STATUS_MESSAGE = "forgot_password_status_message"
	const val FORGOT_PASSWORD_RETRY_SUBMIT = "forgot_password_retry_submit"
	const val FORGOT_PASSWORD_RESET = "forgot_password_reset"

    const val SIGNUP_STATUS = "signup_status"
    const val SIGNUP_STATUS_MESSAGE = "signup_status_message"
    const val SIGNUP_RETRY_SUBMIT = "signup_retry_submit"
    const val BACK_TO_LIST_TRANSACTION = "back_to_list_transaction"
    const val DETAIL_TRANSACTION = "detail_transaction"

	const val NRKB_STATUS_DIALOG = "nrkb_status_dialog"

    const val RETRY_SUBMIT = "retry_submit"
	const val DETAIL_VEHICLE = "detail_vehicle"

    const val IMAGE_FULL_SCREEN = "image_full_screen"
    const val IMAGE_BITMAP_FULL_SCREEN = "image_bitmap_full_screen"
    const val REDIRECT_TO_TRANSACTION = "redirect_to_transaction"

	const val SURVEY = "survey"

	const val NAVIGATE_TO_PENGESAHAN = "navigate_to_pengesahan"
	/**
	 * The value reads "pengeshan_stnk_status"; match it exactly rather than deriving it from the
	 * constant name.
	 */
	const val PENGESAHAN_STNK_STATUS = "pengeshan_stnk_status"

	const val SELECT_TO_PAYMENT = "select_to_payment"
	const val CONFIRM_STATUS = "confirm_status"
	const val SEND_EMAIL_SUCCESS = "send_email_success"
	const val CONFIRM = "confirm"

	const val TBPKP_TAKE = "tbpkp_take"
	const val TBPKP_SEND = "tbpkp_send"
	const val TBPKP_SEND_TO_ADDRESS = "tbpkp_send_to_address"

	const val TRAX_DETAIL = "trax_detail"

	/**
	 * e-KTP verification keys cover navigation, the result, status, photo, photo data and retry.
	 */
	const val NAVIGATE_TO_VERIFY_EKTP = "navigate_to_verify_ektp"
	const val VERIFY_EKTP = "verify_ektp"
	const val VERIFY_EKTP_STATUS = "verify_ektp_status"
	const val VERIFY_EKTP_PHOTO = "verify_ektp_photo"
	const val EKTP_PHOTO_DATA = "ektp_photo_data"
	const val RETRY_EKTP_VERIFICATION = "retry_ektp_verification"

	const val PENGESAHAN_SHIPPING_TYPE_CHECK = "pengesahan_shipping_type_check"
	const val DELIVERY_SERVICES = "delivery_services"

	/**
	 * Notification keys separate transaction notifications from info notifications.
	 */
	const val NOTIFICATION_TRX = "notification_trx"
	const val NOTIFICATION_INFO = "notification_info"
}
