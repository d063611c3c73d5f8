/*
 * Bottom sheet that lists delivery services passed in as a JSON string argument. onViewCreated
 * parses that string with Gson, using DeliveryServiceListType so the element type survives, and
 * hands the resulting list to a ShippingTypeAdapter shown in a RecyclerView with
 * ShippingLinearLayoutManager. The close and select buttons get click listeners that receive this
 * dialog.
 */
package com.telrerix.app.presentation.dialogs.registerstnk.view.shippingType

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.signal.id.R
import com.google.gson.Gson
import com.telrerix.app.data.model.response.delivery.DeliveryService
import com.telrerix.app.databinding.DialogShippingTypeBinding
import com.telrerix.app.external.extension.setVisible
import com.telrerix.app.domain.base.bottomsheet.BaseBottomSheetDialogFragment
import unnamed.ShippingTypeCloseClickListener
import unnamed.ShippingTypeClickListener
import unnamed.ViewBindingDelegate2

class ShippingTypeBottomSheetDialog : BaseBottomSheetDialogFragment() {

    val binding by ViewBindingDelegate2(DialogShippingTypeBinding::class.java)
    lateinit var adapter: ShippingTypeAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // setStyle is called in onCreate because it must run before the dialog is created for the
        // style and theme to apply.
        setStyle(STYLE_NO_FRAME, R.style.DialogStyle90)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view comes from the binding property, so the inflater and container are not used
        // here.
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without arguments no adapter is created, so the lateinit adapter stays unset and reading
        // it would throw.
        arguments?.let { bundle ->
            val deliveryServicesJson = bundle.getString("delivery_services")
            val deliveryServicesType = DeliveryServiceListType().type
            val listData = Gson().fromJson<List<DeliveryService>>(deliveryServicesJson, deliveryServicesType)
            val layoutManager = ShippingLinearLayoutManager(requireContext())
            binding.apply {
                // The list view is hidden when the parsed list is empty, but the adapter and
                // layout manager are still attached.
                rvShippingType.setVisible(listData.isNotEmpty())
                adapter = ShippingTypeAdapter(listData)
                rvShippingType.adapter = adapter
                rvShippingType.layoutManager = layoutManager
            }
        }

        binding.apply {
            btnClose.setOnClickListener(ShippingTypeCloseClickListener(this@ShippingTypeBottomSheetDialog))
            btnSelect.setOnClickListener(ShippingTypeClickListener(this@ShippingTypeBottomSheetDialog))
        }
    }
}
