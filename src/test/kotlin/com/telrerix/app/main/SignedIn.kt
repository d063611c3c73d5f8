package com.telrerix.app.main

import android.Manifest
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import app.signal.id.ComposeTree
import app.signal.id.R
import com.telrerix.app.ViewApp
import com.telrerix.app.presentation.mainpage.view.MainPageActivity
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stub.server.SignalServer
import stub.server.User
import stub.server.Vehicle
import java.time.LocalDate
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import org.koin.core.context.GlobalContext
import com.telrerix.app.domain.session.AppSession

/**
 * A verified account signed in from the View app's start: past the onboarding, through the home's
 * login text and LoginActivity, back on the main page.
 */
fun signIn(server: SignalServer, phone: String = "081234567890"): MainPageActivity {
    server.store.users[phone] = User("Budi Santoso", "budi@example.com", phone, "rahasia1").apply {
        phoneVerified = true; emailVerified = true; statusId = 4; nik = "3171000000000001"
    }
    // The home asks for location and notifications; the user allows them.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.POST_NOTIFICATIONS
    )
    ViewApp.next(ViewApp.launch(), 2500)
    val main = ViewApp.next(ViewApp.launch(), 2500)!!
    ViewApp.click(main, R.id.layoutUserInfo)
    val login = ViewApp.next(main)!!
    login.findViewById<EditText>(R.id.etNoHp)!!.setText(phone)
    login.findViewById<EditText>(R.id.etPassword)!!.setText("rahasia1")
    ViewApp.click(login, R.id.btnLogin)
    var next: Activity? = null
    repeat(50) { if (next == null) next = ViewApp.next(login, 200) }
    return next as MainPageActivity
}

/** The dialog fragment shown under [tag] (a fragment of [activity] or of one of its fragments). */
fun dialog(activity: Activity, tag: String? = null): DialogFragment? {
    ViewApp.waitFor(activity, 5) { _ -> dialogs(activity).any { tag == null || it.tag == tag } }
    return dialogs(activity).lastOrNull { tag == null || it.tag == tag }
}

private fun dialogs(activity: Activity): List<DialogFragment> {
    fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
    return all((activity as FragmentActivity).supportFragmentManager).filterIsInstance<DialogFragment>().filter { it.isAdded }
}

/** The texts that a dialog shows. */
fun texts(dialog: DialogFragment): List<String> = texts(dialog.requireView())

fun texts(view: View): List<String> = when {
    view.visibility != View.VISIBLE -> emptyList()
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Clicks the view with this id in a dialog. */
fun click(dialog: DialogFragment, id: Int) {
    dialog.requireView().findViewById<View>(id)!!.performClick()
    ComposeTree.idle(300)
}

/** Clicks the list's item at [position]. */
fun clickItem(activity: Activity, listId: Int, position: Int = 0) {
    val list = activity.findViewById<RecyclerView>(listId)!!
    list.measure(0, 0); list.layout(0, 0, 1000, 2000)
    list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    ComposeTree.idle(300)
}

/** Calls the server's own [function] with the signed-in user's token, as a payment channel or the app would. */
fun call(server: SignalServer, function: String, vararg data: Pair<String, Any>) = synchronized(server.store) {
    val token = GlobalContext.get().get<AppSession>().userToken!!.token
    server.handlers.getValue(function).handle(JsonObject(data.associate { (k, v) ->
        k to if (v is Int) JsonPrimitive(v) else JsonPrimitive(v.toString())
    }), token)
}

/** The signed-in user's car B 1234 XYZ with its tax checked and committed (the server's taxcommit); its bill's id. */
fun commitTax(server: SignalServer): Int {
    synchronized(server.store) {
        server.store.vehicles += Vehicle(1, "B", "1234", "XYZ", "MHKA1234567890", "M1234", "BUDI SANTOSO", "3171000000000001",
            2, "TOYOTA", "AVANZA", "MINIBUS", "HITAM", 200_000_000, LocalDate.now().plusMonths(1), LocalDate.now().plusYears(3), "081234567890")
    }
    call(server, "checkvehicle", "vehicle_id" to 1)
    val id = synchronized(server.store) { server.store.bills.single().id }
    check(call(server, "taxcommit", "tax_history_id" to id).status)
    return id
}
