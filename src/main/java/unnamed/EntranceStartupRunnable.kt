/*
 * Startup task that sends the entrance screen to onboarding on a first install or to the main page
 * otherwise, then finishes the entrance activity in both cases.
 */
package unnamed

import com.google.gson.GsonBuilder
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.entrance.view.EntranceActivity

class EntranceStartupRunnable(val activity: EntranceActivity) : Runnable {
    override fun run() {
        val isFirstInstall =
            activity.appSession.preferences.getString("first_install", null)

        // A missing preference gives null from Gson, so the default of true sends a fresh install
        // to onboarding.
        val firstInstalls = GsonBuilder().create().fromJson(isFirstInstall, Boolean::class.java) ?: true
        if (firstInstalls) {
            val intent =
                activity.router.screenRouter.getScreenIntent(
                    activity,
                    ScreenRouter.ActivityScreen.Onboarding.INSTANCE
                )
            if (intent != null) activity.startActivity(intent)
        } else {
            activity.router.goToMainpage(activity)
        }

        activity.finish()
    }
}
