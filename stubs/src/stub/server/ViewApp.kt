/*
 * Stand-in for the backend, the View app's side (the real server can't be had). Its Retrofit
 * client posts the same encrypted PostData to dot-named paths below the base address:
 * account.generateAuth answers the header, every other path (account.termCondition,
 * account.rulePayTax, account.privacyPolicy, account.faq, ...) is a call that brings the header as
 * guest_token, login_token or Authorization. The static pages answer from [Store.pages].
 */
package stub.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** The View app's path for the header. */
const val VIEW_APP_AUTH_PATH = "/account.generateAuth"

/** The header names the View app sends the generated header under. */
val VIEW_APP_HEADERS = listOf("guest_token", "login_token", "Authorization")

/** A View app call: one dot-named segment below the root, e.g. /account.faq or /tax.check. */
fun isViewAppPath(path: String) = path.lastIndexOf('/') == 0 && '.' in path

/** A page as the View app's CmsContent reads it. */
fun cmsJson(page: CmsPage) = buildJsonObject {
    put("cms_id", page.id)
    put("cms_title", page.title)
    put("cms_desc", page.desc)
    put("cms_content", page.content)
}

internal fun SignalServer.viewAppHandlers() {
    // Terms and the payment rules are one page each; the privacy policy and the FAQ are lists.
    for (function in listOf("term", "rules")) {
        handlers[function] = Handler { _, _ ->
            store.pages.firstOrNull { it.function == function }?.let { ok(cmsJson(it)) }
                ?: fail("Halaman tidak ditemukan", "18")
        }
    }
    for (function in listOf("privacy.policy", "faq")) {
        handlers[function] = Handler { _, _ ->
            ok(JsonArray(store.pages.filter { it.function == function }.map(::cmsJson)))
        }
    }
    // The View app's names for calls answered under another name, with the same data: its profile,
    // profile edits and forgot password.
    for ((viewName, name) in listOf(
        "profile" to "get-profile",
        "changeemail" to "change-email",
        "changephone" to "change-phone",
        "emailverification" to "email-verification",
        "forgotpassword" to "forgot-password",
        "forgotpasswordwithemail" to "forgot-password-with-email",
    )) {
        handlers[viewName] = Handler { data, token -> handlers.getValue(name).handle(data, token) }
    }
}
