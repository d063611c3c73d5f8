/*
 * On touch release, opens the autocomplete dropdown for the text view and refreshes the controller
 * state. The listener never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

public class DropdownTouchListener implements View.OnTouchListener {
    public final AutoCompleteController controller;
    public final AutoCompleteTextView textView;

    public DropdownTouchListener(AutoCompleteController autoCompleteController, AutoCompleteTextView autoCompleteTextView) {
        this.controller = autoCompleteController;
        this.textView = autoCompleteTextView;
    }

    @Override // android.view.View.OnTouchListener
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Action 1 is MotionEvent.ACTION_UP, so this runs once per finished touch, not on press or
        // move.
        if (motionEvent.getAction() == 1) {
            // Any pending-dropdown flag is cleared before the dropdown is shown.
            if (this.controller.isDropdownPending()) {
                this.controller.dropdownPending = false;
            }
            AutoCompleteController.showDropdown(this.controller, this.textView);
            AutoCompleteController.refreshState(this.controller);
        }
        // Returning false lets the text view still handle the touch itself, such as focus and
        // cursor placement.
        return false;
    }
}
