package unnamed

import android.view.View
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.presentation.home.view.HomeFragment

/**
 * A home tile that opens one screen through the router. With [loginRequired] a guest is sent to
 * the login page instead, as the screen shows the account's own documents.
 */
open class HomeScreenClickListener(
    private val fragment: HomeFragment,
    private val screen: ScreenRouter.ActivityScreen,
    private val loginRequired: Boolean = false,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = fragment.requireContext()
        if (loginRequired && !fragment.appSession.isUserLoggedIn()) {
            fragment.router.goToLoginPage(context)
            return
        }
        fragment.router.screenRouter.getScreenIntent(context, screen)?.let { context.startActivity(it) }
    }
}

class HomeETBPKPClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.ETBPKP.INSTANCE, loginRequired = true)

class HomeEKDClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.EKD.INSTANCE, loginRequired = true)

class HomePengesahanClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.EPengesahan.INSTANCE, loginRequired = true)

class HomeNewsAllClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.AllNews.INSTANCE)

class HomePeraturanClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.Rule.INSTANCE)

class HomeCaraBayarClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.CaraBayar.INSTANCE)

class HomeInfoSamsatClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.InfoSamsat.INSTANCE)

class HomeFAQClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.Faq.INSTANCE)

class HomeCekRanmorClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.InfoRanmor.INSTANCE)

/** The toolbar's name / login text: the profile of a logged-in user, else the login page. */
class HomeUserInfoClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.Profile.INSTANCE, loginRequired = true)

/** The toolbar's photo: the same profile entry as the name. */
class HomeImageUserClickListener(fragment: HomeFragment) :
    HomeScreenClickListener(fragment, ScreenRouter.ActivityScreen.Profile.INSTANCE, loginRequired = true)
