/*
 * Click action that forwards a fixed int state to a bottom sheet behavior through its N method,
 * then returns true to report the click as handled.
 */
package unnamed;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateClickListener implements ViewAction {
    public final BottomSheetBehavior behavior;
    public final int state;

    public BottomSheetStateClickListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.state = i;
    }

    @Override
    public boolean onClick(View view, ViewAction.Arguments arguments) {
        this.behavior.N(this.state);
        return true;
    }
}
