package unnamed

import android.view.View
import android.widget.AdapterView
import com.telrerix.app.data.model.response.province.City
import com.telrerix.app.presentation.pengesahan.fragments.ShippingFragment

/** Picking a city keeps the City of [cities] whose name was picked (null when there is no list). */
class CityItemClickListener(private val fragment: ShippingFragment, private val cities: List<City>?) :
    AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        fragment.viewModel.selectedCity = cities?.getOrNull(cities.map { it.city_name }.indexOf(fragment.binding.selectorCity.adapter.getItem(position)))
        fragment.binding.layoutCity.isErrorEnabled = false
    }
}
