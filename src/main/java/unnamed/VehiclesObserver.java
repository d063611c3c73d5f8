/*
 * Observer for the pengesahan fragment that passes each vehicle list to setupNRKB, replacing a
 * null or empty list with an empty list.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.telrerix.app.presentation.pengesahan.fragments.PengesahanFragment;

import java.util.List;

import com.telrerix.app.data.model.response.vehicle.Vehicle;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class VehiclesObserver implements Observer<List<Vehicle>> {
    public final PengesahanFragment fragment;

    @Override
    public final void onChanged(List<Vehicle> list) {
        PengesahanFragment this$0 = this.fragment;
        // Throws if the fragment reference is null.
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        boolean z = false;

        // Null and empty inputs both become Kotlin's empty list, so setupNRKB never receives null
        // from this path.
        if (list != null && !list.isEmpty()) {
            z = true;
        }
        if (z) {
            this$0.setupNRKB(list);
        } else {
            this$0.setupNRKB(CollectionsKt.<Vehicle>emptyList());
        }
    }

    public VehiclesObserver(PengesahanFragment pengesahanFragment) {
        this.fragment = pengesahanFragment;
    }
}
