/*
 * A click handler for the transaction detail screen that picks a single action from the
 * transaction's state. A delivery confirmation goes to the view model, and a survey action opens a
 * survey bottom sheet. An expired or failed transaction sends the user to the main page and closes
 * the activity. Anything else starts a payment status check. A null transaction skips the first
 * two branches and lands in the third or fourth, depending on the activity's isExpired.
 */
package unnamed;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.telrerix.app.data.model.response.transaction.TransactionDetail;
import com.telrerix.app.domain.router.RouterNavigation;
import com.telrerix.app.domain.router.ScreenRouter;
import com.telrerix.app.presentation.transactiondetail.view.TransactionDetailActivity;
import com.telrerix.app.presentation.transactiondetail.viewmodel.TransactionDetailViewModel;

import java.util.Objects;

public final class TransactionActionClickListener implements View.OnClickListener {
    public final TransactionDetailActivity activity;
    public final TransactionDetail transaction;

    public TransactionActionClickListener(TransactionDetail transactionDetail, TransactionDetailActivity transactionDetailActivity) {
        this.transaction = transactionDetail;
        this.activity = transactionDetailActivity;
    }

    @Override
    public final void onClick(View view) {
        TransactionDetail transactionDetail = this.transaction;
        TransactionDetailActivity transactionDetailActivity = this.activity;
        // This is checked first, so a delivery confirmation never reaches the later branches.
        if (transactionDetail != null && transactionDetail.isActionDeliveryConfirmation()) {
            TransactionDetailViewModel viewModel = transactionDetailActivity.getViewModel();
            Objects.requireNonNull(viewModel);
            // Confirms delivery within the view model's scope.
            viewModel.confirmDeliveryAccepted();
        } else if (transactionDetail != null && transactionDetail.isActionToSurvey()) {
            RouterNavigation router = transactionDetailActivity.getRouter();
            FragmentManager supportFragmentManager = transactionDetailActivity.getSupportFragmentManager();
            Objects.requireNonNull(router);
            // The router may return no fragment for this screen, and in that case the click does
            // nothing.
            com.google.android.material.bottomsheet.BottomSheetDialogFragment bottomSheetDialogFragmentScreenLayout = router.screenRouter.getBottomSheetDialogFragmentScreenLayout(ScreenRouter.BottomSheetScreen.Survey.INSTANCE);
            if (bottomSheetDialogFragmentScreenLayout != null) {
                // "survey" is the fragment tag under which the sheet is shown.
                bottomSheetDialogFragmentScreenLayout.show(supportFragmentManager, "survey");
            }
        } else if ((transactionDetail != null && transactionDetail.isActionDeliveryConfirmation()) || transactionDetailActivity.isExpired() || (transactionDetail != null && transactionDetail.isFailed())) {
            transactionDetailActivity.getRouter().goToMainpage(transactionDetailActivity, "direct_to_pengesahan");
            // Finishing right after navigating takes this detail screen off the back stack, so
            // Back does not return to it.
            transactionDetailActivity.finish();
        } else {
            // This is the fallback for every other state, including a null transaction on an
            // activity that is not expired.
            TransactionDetailViewModel viewModel2 = transactionDetailActivity.getViewModel();
            Objects.requireNonNull(viewModel2);
            // Checks the payment status within the view model's scope.
            viewModel2.checkPaymentStatus();
        }
    }
}
