/*
 * Wraps an inflated fragment_pengesahan_bank layout with typed references to its root
 * ConstraintLayout, a RecyclerView, a CardView, an ImageView, seven TextViews, three plain Views
 * and two nested bindings, one for a loading layout and one for a toolbar. Inflation goes through
 * bind, which checks fifteen IDs in a fixed order and throws a NullPointerException naming the
 * first missing one. A returned binding therefore has no null fields.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPengesahanBankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CardView cardKode;

  @NonNull
  public final View divBot;

  @NonNull
  public final View divTop;

  @NonNull
  public final View divTopOuter;

  /**
   * Nested bindings for included layouts; each wraps the subtree found at its ID and is built
   * inside bind right after that subtree is located.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  /**
   * Only the RecyclerView itself is bound; bind sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvPaymentMethod;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvKodeBayar;

  @NonNull
  public final TextView tvTitlePilihPembayaran;

  @NonNull
  public final TextView tvTotalBayar;

  @NonNull
  public final TextView tvTotalBayarTitle;

  @NonNull
  public final TextView vaNumber;

  private FragmentPengesahanBankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnCopy, @NonNull TextView btnNext, @NonNull CardView cardKode,
      @NonNull View divBot, @NonNull View divTop, @NonNull View divTopOuter,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull RecyclerView rvPaymentMethod, @NonNull TextView tvDueDate,
      @NonNull TextView tvKodeBayar, @NonNull TextView tvTitlePilihPembayaran,
      @NonNull TextView tvTotalBayar, @NonNull TextView tvTotalBayarTitle,
      @NonNull TextView vaNumber) {
    this.rootView = rootView;
    this.btnCopy = btnCopy;
    this.btnNext = btnNext;
    this.cardKode = cardKode;
    this.divBot = divBot;
    this.divTop = divTop;
    this.divTopOuter = divTopOuter;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.rvPaymentMethod = rvPaymentMethod;
    this.tvDueDate = tvDueDate;
    this.tvKodeBayar = tvKodeBayar;
    this.tvTitlePilihPembayaran = tvTitlePilihPembayaran;
    this.tvTotalBayar = tvTotalBayar;
    this.tvTotalBayarTitle = tvTotalBayarTitle;
    this.vaNumber = vaNumber;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPengesahanBankBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPengesahanBankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is forced off here; the parent, if given, still shapes the root's layout params,
    // and the root is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pengesahan_bank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPengesahanBankBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID being searched, so a break leaves it on the first missing view; e.g.
    // if divTopOuter is absent, five lookups succeed, id equals R.id.divTopOuter, and neither
    // nested binding is created.
    missingId: {
      id = R.id.btnCopy;
      ImageView btnCopy = rootView.findViewById(id);
      if (btnCopy == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardKode;
      CardView cardKode = rootView.findViewById(id);
      if (cardKode == null) {
        break missingId;
      }

      id = R.id.divBot;
      View divBot = rootView.findViewById(id);
      if (divBot == null) {
        break missingId;
      }

      id = R.id.divTop;
      View divTop = rootView.findViewById(id);
      if (divTop == null) {
        break missingId;
      }

      id = R.id.divTopOuter;
      View divTopOuter = rootView.findViewById(id);
      if (divTopOuter == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Both nested bindings are built midway through the lookup sequence, so an error inside
      // either one is raised before the RecyclerView and the text views are checked.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.rvPaymentMethod;
      RecyclerView rvPaymentMethod = rootView.findViewById(id);
      if (rvPaymentMethod == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = rootView.findViewById(id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvKodeBayar;
      TextView tvKodeBayar = rootView.findViewById(id);
      if (tvKodeBayar == null) {
        break missingId;
      }

      id = R.id.tvTitlePilihPembayaran;
      TextView tvTitlePilihPembayaran = rootView.findViewById(id);
      if (tvTitlePilihPembayaran == null) {
        break missingId;
      }

      id = R.id.tvTotalBayar;
      TextView tvTotalBayar = rootView.findViewById(id);
      if (tvTotalBayar == null) {
        break missingId;
      }

      id = R.id.tvTotalBayarTitle;
      TextView tvTotalBayarTitle = rootView.findViewById(id);
      if (tvTotalBayarTitle == null) {
        break missingId;
      }

      id = R.id.vaNumber;
      TextView vaNumber = rootView.findViewById(id);
      if (vaNumber == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; a different root type throws
      // ClassCastException even with every ID present.
      return new FragmentPengesahanBankBinding((ConstraintLayout) rootView, btnCopy, btnNext,
          cardKode, divBot, divTop, divTopOuter, binding_layoutLoading, binding_layoutToolbar,
          rvPaymentMethod, tvDueDate, tvKodeBayar, tvTitlePilihPembayaran, tvTotalBayar,
          tvTotalBayarTitle, vaNumber);
    }
    // getResourceName turns the numeric ID left in id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
