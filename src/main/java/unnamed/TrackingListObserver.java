/*
 * Shows each list delivered to this TrackingActivity observer in the activity's rvTracking
 * RecyclerView.
 */
package unnamed;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.telrerix.app.presentation.tracking.adapter.TrackingAdapter;
import com.telrerix.app.presentation.tracking.view.TrackingActivity;

import java.util.List;

public final class TrackingListObserver implements Observer {
    public final TrackingActivity activity;

    public TrackingListObserver(TrackingActivity trackingActivity) {
        this.activity = trackingActivity;
    }

    @Override
    public final void onChanged(Object obj) {
        TrackingActivity trackingActivity = this.activity;
        List list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trackingActivity, "this$0");
        // A null list leaves the current adapter in place.
        if (list == null) {
            return;
        }
        // Each update builds a new adapter and a new LinearLayoutManager instead of changing the
        // existing ones.
        TrackingAdapter trackingAdapter = new TrackingAdapter(list);
        trackingActivity.getBinding().rvTracking.setAdapter(trackingAdapter);
        trackingActivity.getBinding().rvTracking.setLayoutManager(new LinearLayoutManager(trackingActivity));
    }
}
