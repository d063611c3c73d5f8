/*
 * Holds the fetched vehicle and the delete result as LiveData, and starts the fetch and delete
 * blocks on the IO dispatcher of its own scope.
 */
package com.telrerix.app.presentation.detailvehicle.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telrerix.app.data.model.response.vehicle.Vehicle
import com.telrerix.app.domain.base.viewmodel.BaseViewModel
import kotlinx.coroutines.launch

class DetailVehicleViewModel : BaseViewModel() {
    /**
     * Public so the block functions in this package can post to it; observers read the vehicle
     * field instead.
     */
    val _vehicle = MutableLiveData<Vehicle>()
    val vehicle: LiveData<Vehicle> = _vehicle

    val _vehicleDeleteResult = MutableLiveData<Boolean>()
    val vehicleDeleteResult: LiveData<Boolean> = _vehicleDeleteResult

    fun fetchDetailVehicle(vehicle: Vehicle) {
        viewModelScope.launch(appDispatcher.io()) { fetchDetailVehicleBlock(this@DetailVehicleViewModel, vehicle) }
    }

    /**
     * Deletes whichever vehicle the vehicle LiveData currently holds, so a fetch should have
     * posted one first.
     */
    fun deleteVehicle() {
        viewModelScope.launch(appDispatcher.io()) { deleteVehicleBlock(this@DetailVehicleViewModel) }
    }

}
