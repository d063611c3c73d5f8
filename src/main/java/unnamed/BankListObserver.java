package unnamed;

import android.content.Context;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.telrerix.app.external.extension.ViewExtensionKt;
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment;
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment$setupBankButton$1;
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment$setupBankButton$2;
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment$setupBankButton$3;
import com.telrerix.app.presentation.pengesahan.fragments.PengesahanBankFragment$setupBankButton$linearManager$1;

import java.util.List;

/**
 * Rebuilds the payment-method list in the bank fragment whenever the observed list changes.
 */
public final class BankListObserver implements Observer {
    public final PengesahanBankFragment fragment;

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        PengesahanBankFragment fragment = this.fragment;
        List it = (List) obj;
        KProperty<Object>[] kPropertyArr = PengesahanBankFragment.$$delegatedProperties;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null list leaves the current view untouched, unlike an empty list which hides it.
        if (it != null) {
            Context requireContext = fragment.requireContext();
            // A fresh layout manager is made on each change because setupWithItems receives it
            // together with the items.
            PengesahanBankFragment$setupBankButton$linearManager$1 linearManager = new PengesahanBankFragment$setupBankButton$linearManager$1(requireContext);
            RecyclerView recyclerView = fragment.getBinding().rvPaymentMethod;
            Intrinsics.checkNotNullExpressionValue(recyclerView, "binding.rvPaymentMethod");
            // The recycler view is shown only when there is at least one bank; an empty list hides
            // it but still rebinds below.
            ViewExtensionKt.setVisible(recyclerView, !it.isEmpty());
            RecyclerView recyclerView2 = fragment.getBinding().rvPaymentMethod;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "binding.rvPaymentMethod");
            // The third callback captures the fragment, so item handling can reach it; the other
            // two are stateless singletons.
            ViewExtensionKt.setupWithItems(recyclerView2, it, PengesahanBankFragment$setupBankButton$1.INSTANCE, PengesahanBankFragment$setupBankButton$2.INSTANCE, new PengesahanBankFragment$setupBankButton$3(fragment), linearManager);
        }
    }

    public BankListObserver(PengesahanBankFragment pengesahanBankFragment) {
        this.fragment = pengesahanBankFragment;
    }
}
