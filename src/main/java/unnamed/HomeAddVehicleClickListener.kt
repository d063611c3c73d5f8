package unnamed

import android.view.View
import com.telrerix.app.presentation.home.view.HomeFragment

/** The home's add-vehicle button: the add-vehicle screen for a logged-in user, else the login page. */
class HomeAddVehicleClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.appSession.isUserLoggedIn()) fragment.router.goToAddVehicle(fragment.requireContext())
        else fragment.router.goToLoginPage(fragment.requireContext())
    }
}
