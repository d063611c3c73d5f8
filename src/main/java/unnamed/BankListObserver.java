/*
 * Rebuilds the payment-method list in PengesahanBankFragment each time the observed list changes.
 * A null list is ignored. Otherwise the recycler view is shown only when the list has items, and
 * it is set up with that list, a row inflater, a row binder, a selection handler tied to the
 * fragment and a new linear layout manager.
 */
package unnamed;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerix.app.data.model.response.payment.PaymentMethod;
import com.telrerix.app.external.extension.ViewExtensionKt;
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment;
import com.telrerix.app.presentation.pengesahan.fragments.SetupBankButtonBinder;
import com.telrerix.app.presentation.pengesahan.fragments.SetupBankButtonInflater;
import com.telrerix.app.presentation.pengesahan.fragments.SetupBankButtonLinearManager;
import com.telrerix.app.presentation.pengesahan.fragments.SetupBankButtonSelect;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class BankListObserver implements Observer<List<PaymentMethod>> {
    public final PengesahanBankFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(List<PaymentMethod> it) {
        PengesahanBankFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null emission leaves the recycler view's visibility and contents as they were.
        if (it != null) {
            Context requireContext = fragment.requireContext();
            SetupBankButtonLinearManager linearManager = new SetupBankButtonLinearManager(requireContext);
            RecyclerView recyclerView = fragment.getBinding().rvPaymentMethod;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvPaymentMethod");
            // An empty list hides the view, but the list is still passed to setup below, so the
            // view's contents follow the latest list even while hidden.
            ViewExtensionKt.setVisible(recyclerView, !it.isEmpty());
            RecyclerView recyclerView2 = fragment.getBinding().rvPaymentMethod;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rvPaymentMethod");
            SetupBankButtonSelect select = new SetupBankButtonSelect(fragment);
            // The inflater is passed as a method reference, while the binder and click handler are
            // wrapped in lambdas that forward their arguments.
            ViewExtensionKt.setup(recyclerView2, it, SetupBankButtonInflater.INSTANCE::invoke,
                    (view, binding, item) -> {
                        SetupBankButtonBinder.INSTANCE.invoke(view, binding, item);
                        return Unit.INSTANCE;
                    },
                    (view, item) -> {
                        select.invoke(view, item);
                        return Unit.INSTANCE;
                    },
                    linearManager);
        }
    }

    public BankListObserver(PengesahanBankFragment pengesahanBankFragment) {
        this.fragment = pengesahanBankFragment;
    }
}
