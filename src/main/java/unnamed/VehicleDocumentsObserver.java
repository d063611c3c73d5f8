/*
 * Observer that passes a list of documents on to a vehicle activity's setupDocuments.
 */
package unnamed;

import androidx.lifecycle.Observer;

import com.telrerix.app.presentation.vehicle.view.VehicleActivity;

import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

public final class VehicleDocumentsObserver implements Observer
{
    public final /* synthetic */ VehicleActivity activity;
    
    public /* synthetic */ VehicleDocumentsObserver (final VehicleActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onChanged (final Object o) {
        final VehicleActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter (this$0, "this$0");
        // The cast is unchecked, so the element type of the list is not verified here.
        final List list = (List) o;
        // null and empty lists are both replaced by EmptyList.INSTANCE, so setupDocuments never gets null
        // from here.
        if (((list == null || list.isEmpty()) ? 1 : 0) == 0) {
            this$0.setupDocuments (list);
        }
        else {
            this$0.setupDocuments (EmptyList.INSTANCE);
        }
    }
}
