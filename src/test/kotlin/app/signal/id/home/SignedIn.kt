package app.signal.id.home

import android.app.Activity
import app.signal.id.ComposeTree
import app.signal.id.data.local.PreferenceManager
import app.signal.id.initKoin
import org.koin.core.context.GlobalContext
import stub.server.SignalServer
import stub.server.User

/** Starts the app for a signed-in user of [server] who has seen the intro: splash, then the Home tab. */
fun startSignedIn(server: SignalServer, phone: String = "081234567890"): Activity {
    val user = User("Budi Santoso", "budi@example.com", phone, "rahasia123").apply { phoneVerified = true }
    val token = synchronized(server.store) { server.store.users[phone] = user; server.store.newToken(user) }
    initKoin()
    GlobalContext.get().get<PreferenceManager>().run {
        saveUserToken(token)
        isFirstLaunch()
    }
    val activity = ComposeTree.launch()
    ComposeTree.idle(5000)
    return activity
}
