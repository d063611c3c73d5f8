/*
 * When the auto-complete popup is dismissed, notifies the owning controller and then records that
 * its popup is no longer showing.
 */
package unnamed;

import android.widget.AutoCompleteTextView;

public class DismissListener implements AutoCompleteTextView.OnDismissListener {
    public final /* synthetic */ AutoCompleteController owner;

    public DismissListener(final AutoCompleteController owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss() {
        AutoCompleteController.onPopupDismissed(owner);
        AutoCompleteController.setPopupShowing(owner, false);
    }
}
