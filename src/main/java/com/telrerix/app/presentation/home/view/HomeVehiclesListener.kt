/*
 * Binds a vehicle card by hiding the add layout, showing the NRKB layout and filling in nrkb_no.
 * Both visibilities are set on every bind, so a recycled holder always ends up in this state.
 */
package com.telrerix.app.presentation.home.view

import android.view.View

import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.databinding.ItemMainDaftarKendaraanBinding
import com.telrerix.app.external.extension.setVisible

class HomeVehiclesListener : (View, ItemMainDaftarKendaraanBinding?, Vehicle) -> Unit {
    override fun invoke(view: View, binding: ItemMainDaftarKendaraanBinding?, vehicle: Vehicle) {
        binding?.layoutAddNRKB?.setVisible(false)
        binding?.layoutNRKB?.setVisible(true)

        binding?.tvNRKB?.text = vehicle.nrkb_no
    }
}
