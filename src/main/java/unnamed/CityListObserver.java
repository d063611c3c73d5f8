/*
 * Fills the ShippingFragment city selector from the latest city list. Each city is mapped to its
 * name in list order, the names are wrapped in a simple spinner-item ArrayAdapter, and that
 * adapter and a new CityItemClickListener holding the same list replace the previous ones on every
 * change.
 */
package unnamed;

import android.content.Context;
import android.widget.ArrayAdapter;

import androidx.lifecycle.Observer;

import com.telrerix.app.data.model.response.province.City;
import com.telrerix.app.presentation.pengesahan.fragments.ShippingFragment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class CityListObserver implements Observer<List<City>> {
    public final ShippingFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(List<City> it) {
        ShippingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context requireContext = fragment.requireContext();
        ArrayList<String> cityNameList;
        // A null list yields an empty name list instead of failing here.
        if (it != null) {
            // collectionSizeOrDefault returns the list's size here, so the name list is allocated
            // with exactly one slot per city; 10 is used only for iterables that are not
            // collections.
            cityNameList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(it, 10));
            Iterator<City> iterator = it.iterator();
            while (iterator.hasNext()) {
                cityNameList.add(iterator.next().getCity_name());
            }
        } else {
            cityNameList = null;
        }
        ArrayList<String> cityNames = cityNameList != null ? cityNameList : new ArrayList<>();
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(requireContext, android.R.layout.simple_spinner_item, cityNames);
        fragment.getBinding().selectorCity.setAdapter(arrayAdapter);
        // The listener receives the original list, which may be null, rather than the names, so
        // the listener gets the City objects in the same order as the names.
        fragment.getBinding().selectorCity.setOnItemClickListener(new CityItemClickListener(fragment, it));
    }

    public CityListObserver(ShippingFragment shippingFragment) {
        this.fragment = shippingFragment;
    }
}
