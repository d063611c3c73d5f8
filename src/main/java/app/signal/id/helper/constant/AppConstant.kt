/*
 * App-wide constants: status and result keys compared as strings, numeric codes, timing values,
 * and contact and link values. Nested objects group payment methods, bottom-bar buttons, profile
 * update types and navigation sources.
 */
package app.signal.id.helper.constant

import kotlin.text.Regex

object AppConstant {
	val EMAILREGEX = Regex("[a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,}")
	const val STATUS_STNK = "status_stnk"
	const val STATUS_PKB = "status_pkb"
	const val STATUS_SWDKLLJ = "status_swdkllj"
	const val SIGNAL_CLIPBOARD = "signal_clipboard"

	const val SUCCESS_VIEW = "success_view"
	const val WEBVIEW_ERROR = 45
	const val CONNECTION_ISSUE = "connection_issue"
	/**
	 * SPLASH_DELAY and ONBOARDING_DELAY are Int while TIMEOUT is Long, so Kotlin needs an explicit
	 * conversion wherever a Long is expected.
	 */
	const val SPLASH_DELAY = 2000
	const val ONBOARDING_DELAY = 5000

	/**
	 * Ownership codes are strings, like OWNERSHIP_FAMILY below, so comparing them with an Int
	 * never matches.
	 */
	const val OWNERSHIP_MYSELF = "0"

	const val FAILED_VIEW = "failed_view"
	const val FAILED_NOT_REGISTERED = "failed_not_registered"
	const val FAILED_NOT_YET_DUE = "failed_not_yet_due"
	const val FAILED_LATE_PAYMENT = "failed_late_payment"

	const val PAYMENT_SUCCESS = "payment_success"
	const val PAYMENT_FAILED = "payment_failed"
	const val PAYMENT_NOT_YET_PAID = "payment_not_yet_paid"

	const val OTP_VALID = "otp_valid"
	const val OTP_EMAIL_VALID = "otp_email_valid"

	const val VEHICLE_REGISTERED = "vehicle_registered"
	const val DELETE_VEHICLE = "delete_vehicle"

	const val APPSTORE_URL = "https://apps.apple.com/id/app/example-app/id0000000000?l=id"
	const val PLAYSTORE_URL = "https://play.google.com/store/apps/details?id=app.signal.id"
	const val PEMBINSA_SAMSAT_URL = "https://portal.example"
	const val SAMSAT_FB_PAGE_ID = "YOUR_FB_PAGE_ID"
	const val SAMSAT_FB = "https://www.facebook.com/example.page"
	const val SAMSAT_IG = "https://instagram.com/example_page"
	const val CALL_CENTER_PHONE = "081200000000"
	const val CALL_CENTER_WA = "6281200000000"
	const val CALL_CENTER_EMAIL = "info@helpdesk.example"
	const val BELUM_PENGESAHAN = "26"
	const val BELUM_TERBIT = "25"

	/**
	 * Payment method ids skip 2, so they are codes to compare, not indexes.
	 */
	object PAYMENT_METHOD {
		const val TRANSFER_KE_BANK = 1
		const val QRIS = 3
		const val SALDO_SIGNAL = 4
		const val BAYAR_DENGAN_AKUN_BANK = 5
		const val KANAL_PEMBAYARAN_LAINNYA = 6
	}

	const val OWNERSHIP_FAMILY = "1"

	object BOTTOMBAR_STATE {
		const val HOME = "btn_home"
		const val TRX = "btn_trx"
		const val HELP = "btn_help"
	}

	object UPDATE_PROFILE_TYPE {
		const val USER_NAME = "username"
		const val USER_PHONE = "phone"
		const val USER_EMAIL = "email"
		const val CONFIRMATION_EMAIL = "confirm_email"
	}

    object NAVIGATION_FROM {
        const val BAYAR_PAJAK = 1
        const val DAFTAR_KENDARAAN = 2
    }

	/**
	 * Request codes are Ints and distinct from each other, so result callbacks can tell them
	 * apart.
	 */
	const val RESOLVE_HINT = 501
	const val SURVEY_DONE = "survey_done"
	const val TRANSACTION_DONE = "transaction_done"
	const val SUCCESS_TRANSACTION = "success_transaction"
	const val IN_APP_UPDATE_CODE = 999
	const val ANDROID_PLATFORM = "android"
	const val IOS_PLATFORM = "ios"
	const val CUSTOM_BASE_URL_YC = "https://r2.cloud.yellow.ai"
	const val YC_API_KEY = ""
	const val BOT_ID = "YOUR_BOT_ID"
	const val TIMEOUT = 60000L
}
