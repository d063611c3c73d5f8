/*
 * Navigation listener for the main page activity that shows or hides three views together: the
 * pengesahan circle button, the bottom navigation bar and its shadow. The choice depends only on
 * the destination id and goes through the activity's view binding. Five listed destinations hide
 * all three views, and every other destination shows them.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import app.signal.id.R;

import com.telrerix.app.external.extension.ViewExtensionKt;
import com.telrerix.app.presentation.mainpage.view.MainPageActivity;

public final class MainPageNavListener implements NavController.OnDestinationChangedListener {
    public final MainPageActivity activity;

    @Override
    public final void onDestinationChanged(NavController controller, NavDestination destination, Bundle bundle) {
        MainPageActivity this$0 = this.activity;
        // Only the destination id decides the result; the controller and the arguments bundle are
        // not consulted.
        int id = destination.getId();

        // Bottom navigation is hidden on the pengesahan flow and shipping screens
        if (id != R.id.pengesahanResumeFragment && id != R.id.shippingFragment) {
            switch (id) {
                case R.id.pengesahanBankFragment:
                case R.id.pengesahanDetailFragment:
                case R.id.pengesahanDetailPayment:
                    // break leaves the switch without returning, so these three ids reach the
                    // hiding code after it.
                    break;
                // Every other destination shows all three views and returns early, skipping the
                // hiding code.
                default:
                    ImageView btnPengesahanCircle = this$0.getBinding().btnPengesahanCircle;
                    ViewExtensionKt.setVisible(btnPengesahanCircle, true);
                    ConstraintLayout bottomNavigation = this$0.getBinding().layoutBottomNavigation.bottomNavigation;
                    ViewExtensionKt.setVisible(bottomNavigation, true);
                    View viewShadow = this$0.getBinding().viewShadow;
                    ViewExtensionKt.setVisible(viewShadow, true);
                    return;
            }
        }

        // Only the five listed ids reach this point. The button, bar and shadow are changed
        // together so they never disagree.
        ImageView btnPengesahanCircle = this$0.getBinding().btnPengesahanCircle;
        ViewExtensionKt.setVisible(btnPengesahanCircle, false);
        ConstraintLayout bottomNavigation = this$0.getBinding().layoutBottomNavigation.bottomNavigation;
        ViewExtensionKt.setVisible(bottomNavigation, false);
        View viewShadow = this$0.getBinding().viewShadow;
        ViewExtensionKt.setVisible(viewShadow, false);
    }

    public MainPageNavListener(MainPageActivity mainPageActivity) {
        this.activity = mainPageActivity;
    }
}
