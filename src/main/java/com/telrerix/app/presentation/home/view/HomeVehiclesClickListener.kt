package com.telrerix.app.presentation.home.view

import android.view.View

import com.telrerix.app.data.model.response.vehicle.Vehicle

/**
 * Checks login, then profile verification, then whether vehicle data exists, routing to login, a
 * dialog or the vehicle screen.
 */
class HomeVehiclesClickListener(private val fragment: HomeFragment) : (View, Vehicle) -> Unit {
    override fun invoke(view: View, vehicle: Vehicle) {
        if (fragment.getAppSession().isUserLoggedIn()) {
            if (fragment.getAppSession().getUserProfile()?.isProfileVerified() == true) {
                if (fragment.viewModel.vehicleData.isEmpty()) {
                    fragment.getRouter().openNoVehicleRegisterWarningDialog(fragment.childFragmentManager)
                } else {
                    fragment.getRouter().goToVehicle(fragment.requireContext())
                }
            } else if (fragment.getAppSession().getUserProfile()?.isProfileEmailNotVerified() == true) {
                fragment.getRouter().openEmailNotVerifiedDialog(fragment.childFragmentManager)
            }
        } else {
            fragment.getRouter().goToLogin(fragment.requireContext())
        }
    }
}
