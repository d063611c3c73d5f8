/*
 * Handles a tap on a vehicle card. Logged-out users go to login. Verified users see a no-vehicle
 * warning when vehicleData is empty, or open the vehicle screen otherwise. Users whose email is
 * unverified get the verify-email dialog.
 */
package com.telrerix.app.presentation.home.view

import android.view.View

import com.telrerix.app.data.model.response.vehicle.Vehicle

class HomeVehiclesClickListener(private val fragment: HomeFragment) : (View, Vehicle) -> Unit {
    override fun invoke(view: View, vehicle: Vehicle) {
        if (fragment.appSession.isUserLoggedIn()) {
            if (fragment.appSession.getUserProfile()?.isProfileVerified() == true) {
                if (fragment.viewModel.vehicleData.isEmpty()) {
                    fragment.router.openNoVehicleRegisterWarningDialog(fragment.childFragmentManager)
                } else {
                    fragment.router.goToVehicle(fragment.requireContext())
                }
            } else if (fragment.appSession.getUserProfile()?.isProfileEmailNotVerified() == true) {
                fragment.router.openVerifyEmailDialog(fragment.childFragmentManager)
            }
        } else {
            fragment.router.goToLoginPage(fragment.requireContext())
        }
    }
}
