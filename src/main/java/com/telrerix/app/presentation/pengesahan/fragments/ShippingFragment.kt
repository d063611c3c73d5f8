/*
 * Works on the PengesahanViewModel it shares with the host activity. It observes the samsat,
 * province, city and delivery lists, stores each pick in the view model's selected fields, and
 * starts the samsat, province and delivery loads in one coroutine. Choosing a province clears the
 * city and fetches that province's cities. Tapping the shipment type asks for the cost only after
 * a samsat is picked and a post code is typed.
 */
package com.telrerix.app.presentation.pengesahan.fragments

import android.os.Bundle
import android.view.View
import android.viewbinding.library.fragment.FragmentViewBindingDelegate
import android.widget.ArrayAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.signal.id.R
import com.google.gson.Gson
import com.telrerix.app.databinding.FragmentShippingBinding
import com.telrerix.app.domain.base.fragment.BaseFragment
import com.telrerix.app.domain.router.ScreenRouter
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.presentation.pengesahan.viewmodel.PengesahanViewModel
import com.telrerix.app.presentation.pengesahan.viewmodel.getCityBlock
import com.telrerix.app.presentation.pengesahan.viewmodel.getDeliveryBlock
import com.telrerix.app.presentation.pengesahan.viewmodel.getProvinceBlock
import kotlinx.coroutines.launch
import unnamed.CityListObserver
import unnamed.ShippingStateObserver
import unnamed.ShippingSubmitClickListener

/**
 * Shipping step of the pengesahan flow: the samsat that sends the TBPKP, the receiver's address
 * and the courier service, whose cost is asked for once the samsat and the post code are known.
 */
class ShippingFragment : BaseFragment(R.layout.fragment_shipping) {
    val viewModel by activityViewModels<PengesahanViewModel>()
    val binding by FragmentViewBindingDelegate(FragmentShippingBinding::class.java, this)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.layoutToolbar.toolbar.run {
            navigationIcon = null
            title = getString(R.string.toolbar_title_pengesahan)
        }
        // Receiver name and e-mail start from the stored profile; a missing profile leaves them
        // empty.
        binding.etReceiverName.setText(appSession.getUserProfile()?.profile_name)
        binding.etEmail.setText(appSession.getUserProfile()?.profile_email)

        // The vehicle check's history id wins over the tax check's; with neither, -1 is sent to
        // both the samsat fetch and the cost check.
        val taxHistoryId = viewModel.checkVehicle.value?.tax_history_id ?: viewModel.checkTax?.tax_history_id ?: -1
        viewModel.run {
            _loadingState.observe(viewLifecycleOwner, ShippingStateObserver(this@ShippingFragment))
            city.observe(viewLifecycleOwner, CityListObserver(this@ShippingFragment))
            samsat.observe(viewLifecycleOwner) { list ->
                binding.selectorSamsat.setAdapter(ArrayAdapter(requireContext(), R.layout.item_form_list, list.map { it.samsat_name }))
                // The picked index belongs to the dropdown's filtered items, so the name at that
                // index is mapped back to the full list. With samsats A, B and C and the filter
                // showing only C, index 0 gives "C" and position 2. With duplicate names the first
                // match is used.
                binding.selectorSamsat.setOnItemClickListener { _, _, picked, _ ->
                    val position = list.map { it.samsat_name }.indexOf(binding.selectorSamsat.adapter.getItem(picked))
                    selectedSamsat = list[position]
                    binding.layoutSelectSamsat.isErrorEnabled = false
                    binding.tvSamsatAddress.text = list[position].samsat_address
                    // Choosing a samsat also fills its zip into the samsat post code field.
                    binding.etCodePosSamsat.setText(list[position].samsat_zip)
                }
            }
            province.observe(viewLifecycleOwner) { list ->
                binding.selectorProvinsi.setAdapter(ArrayAdapter(requireContext(), R.layout.item_form_list, list.map { it.province_name }))
                binding.selectorProvinsi.setOnItemClickListener { _, _, picked, _ ->
                    val position = list.map { it.province_name }.indexOf(binding.selectorProvinsi.adapter.getItem(picked))
                    selectedProvince = list[position]
                    // A new province clears the chosen city and its text, without filtering,
                    // before that province's cities load; a province without an id loads none.
                    selectedCity = null
                    binding.selectorCity.setText("", false)
                    binding.layoutProvinsi.isErrorEnabled = false
                    list[position].province_id?.let { getCityBlock(viewModelScope, it) }
                }
            }
            // The services found for the samsat and post code are offered in the shipping type sheet,
            // which hands the chosen one to the host (selectedDeliveryService).
            deliveryService.observe(viewLifecycleOwner) { services ->
                if (services != null) {
                    // The services go to the sheet as JSON in the "delivery_services" argument; a
                    // null list shows nothing.
                    router.screenRouter.getDialogFragmentScreenLayout(ScreenRouter.DialogScreen.ShippingType.INSTANCE)?.let {
                        it.arguments = bundleOf("delivery_services" to Gson().toJson(services))
                        it.show(childFragmentManager, "shipping_type")
                    }
                }
            }
            selectedDeliveryService.observe(viewLifecycleOwner) { service ->
                binding.etShipmentType.setText(service?.service_name)
                // The courier label always shows the first delivery provider loaded, whichever
                // service was chosen.
                binding.tvCourier.text = deliveryProvider.firstOrNull()?.delivery_provider_name
                if (service != null) binding.layoutShipmentType.isErrorEnabled = false
            }
            // The three loads run one after another in the same coroutine on the IO dispatcher,
            // and they start again each time the view is created.
            viewModelScope.launch(appDispatcher.io() + requestErrorHandler) {
                fetchSamsat(taxHistoryId)
                getProvinceBlock(this)
                getDeliveryBlock(this)
            }
        }

        binding.etShipmentType.setOnClickListener {
            val samsatId = viewModel.selectedSamsat?.samsat_id
            val posCode = binding.etPosCode.text?.toString().orEmpty()
            // Checks in order: a missing samsat marks the samsat field, then an empty post code
            // marks the post code field; checkOngkir is called only when both are present.
            if (samsatId == null) {
                binding.layoutSelectSamsat.error = getString(R.string.nrkb_error_selected_samsat)
            } else if (posCode.isEmpty()) {
                binding.layoutPosCode.error = getString(R.string.nrkb_error_selected_poscode)
            } else {
                viewModel.checkOngkir(taxHistoryId, posCode, samsatId)
            }
        }
        binding.btnNext.setOnClickListener(ShippingSubmitClickListener(this))
        binding.btnBack.setOnClickListener { findNavController().popBackStack() }
    }

    fun showLoading(show: Boolean) {
        binding.layoutLoading.layoutProgressbar.setVisible(show)
    }
}
