/*
 * Observer for a transaction detail activity that reacts to a Boolean value. True shows the survey
 * bottom sheet obtained from the activity's router. False shows a long "Action Error" message, and
 * null does nothing.
 */
package unnamed;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.domain.router.ScreenRouter;
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity;

import java.util.Objects;

public final class TransactionSurveyObserver implements Observer
{
    public final /* synthetic */ TransactionDetailActivity activity;
    
    public /* synthetic */ TransactionSurveyObserver (final TransactionDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public final void onChanged (final Object o) {
        final TransactionDetailActivity this$0 = this.activity;
        final Boolean b = (Boolean) o;
        if (b != null) {
            if (b) {
                final RouterNavigation router = this$0.getRouter ();
                final FragmentManager supportFragmentManager = this$0.getSupportFragmentManager ();
                Objects.requireNonNull (router);
                // The router may return no fragment for the Survey screen, in which case nothing
                // is shown.
                final com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheetDialogFragmentScreenLayout = router.screenRouter.getBottomSheetDialogFragmentScreenLayout (ScreenRouter.BottomSheetScreen.Survey.INSTANCE);
                if (bottomSheetDialogFragmentScreenLayout != null) {
                    // The "survey" tag lets the sheet be found later through findFragmentByTag.
                    bottomSheetDialogFragmentScreenLayout.show (supportFragmentManager, "survey");
                }
            }
            else {
                this$0.showLongMessage ("Action Error");
            }
        }
    }
}
