package unnamed

import android.view.View
import com.telrerix.app.presentation.home.view.HomeFragment

/**
 * The "Daftar Kendaraan" card: the same checks as a vehicle item (login, then profile
 * verification, then whether the account has vehicles) before the vehicle screen.
 */
class HomeDaftarKendaraanClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val profile = fragment.appSession.getUserProfile()
        when {
            !fragment.appSession.isUserLoggedIn() -> fragment.router.goToLoginPage(fragment.requireContext())
            profile?.isProfileVerified() == true ->
                if (fragment.viewModel.vehicleData.isEmpty()) fragment.router.openNoVehicleRegisterWarningDialog(fragment.childFragmentManager)
                else fragment.router.goToVehicle(fragment.requireContext())
            profile?.isProfileEmailNotVerified() == true -> fragment.router.openVerifyEmailDialog(fragment.childFragmentManager)
        }
    }
}
