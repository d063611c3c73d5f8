package com.telrerix.app.documents

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.telrerix.app.ViewApp
import com.telrerix.app.data.model.response.auth.Auth
import com.telrerix.app.domain.session.AppSession
import com.telrerix.app.presentation.mainpage.view.MainPageActivity
import java.time.LocalDate
import org.koin.core.context.GlobalContext
import stub.server.SignalServer
import stub.server.User
import stub.server.Vehicle

/** The main page of a verified user holding one car (plate of [area]) whose tax falls due next month, signed in as
 * LoginViewModel does it (the server's token put into the session), after the first start's onboarding. */
fun signedIn(server: SignalServer, area: String = "B"): MainPageActivity {
    val user = User("Budi Santoso", "budi@example.com", "081234567890", "rahasia1").apply { statusId = 4; phoneVerified = true }
    synchronized(server.store) {
        server.store.users[user.phone] = user
        server.store.vehicles += Vehicle(1, area, "1234", "XYZ", "MHKA1234567890", "M1234", "BUDI SANTOSO", "3171011201900001",
            2, "TOYOTA", "AVANZA", "MINIBUS", "HITAM", 200_000_000, LocalDate.now().plusMonths(1), LocalDate.now().plusYears(3), user.phone)
    }
    ViewApp.next(ViewApp.launch(), 2500)
    GlobalContext.get().get<AppSession>().put("user_token", Auth(server.store.newToken(user)))
    return ViewApp.next(ViewApp.launch(), 2500) as MainPageActivity
}

/** The page the main page's NavHost shows. */
fun MainPageActivity.page(): Fragment =
    (supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

/** Waits for the main page to show a page of type [T]. */
inline fun <reified T : Fragment> MainPageActivity.waitPage(): T {
    ViewApp.waitFor(this) { page() is T }
    return page() as T
}

/** Clicks a view of [fragment] (a page or a dialog) and lets the app answer. */
fun clickIn(fragment: Fragment, id: Int) {
    fragment.requireView().findViewById<android.view.View>(id)!!.performClick()
    ViewApp.waitFor(fragment.requireActivity(), 1) { false }
}
