/*
 * Holds typed references to the views of the fragment_pengesahan_detail_payment layout, found once
 * so callers do not look them up again. The inflate methods build the view tree and pass its root
 * to bind, which can also be called directly on a root inflated elsewhere. bind checks the
 * required IDs one by one and builds the unchanging holder only when every one is present.
 * Otherwise it throws, naming the first absent view.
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

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPengesahanDetailPaymentBinding implements ViewBinding {
  /**
   * The layout root, kept private and handed out only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final ImageView btnCopy;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CardView cardTotal;

  /**
   * divBot and divInnerBot are plain Views, so only View methods are available on them without a
   * cast.
   */
  @NonNull
  public final View divBot;

  @NonNull
  public final View divInnerBot;

  @NonNull
  public final ImageView imgBank;

  /**
   * A nested binding for the included toolbar, so its inner views are reached through this
   * object's fields.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvBankName;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvJumlahTotal;

  @NonNull
  public final TextView tvKodeBayar;

  @NonNull
  public final TextView tvLimitDate;

  @NonNull
  public final TextView tvcaraBayar;

  @NonNull
  public final TextView vaNumber;

  @NonNull
  public final TextView vaTotalPayment;

  /**
   * Only bind calls this, after confirming that no argument is null; the parameter order must
   * match bind's final call.
   */
  private FragmentPengesahanDetailPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull ImageView btnCopy, @NonNull TextView btnNext,
      @NonNull CardView cardTotal, @NonNull View divBot, @NonNull View divInnerBot,
      @NonNull ImageView imgBank, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull TextView tvBankName, @NonNull TextView tvInfo, @NonNull TextView tvJumlahTotal,
      @NonNull TextView tvKodeBayar, @NonNull TextView tvLimitDate, @NonNull TextView tvcaraBayar,
      @NonNull TextView vaNumber, @NonNull TextView vaTotalPayment) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCopy = btnCopy;
    this.btnNext = btnNext;
    this.cardTotal = cardTotal;
    this.divBot = divBot;
    this.divInnerBot = divInnerBot;
    this.imgBank = imgBank;
    this.layoutToolbar = layoutToolbar;
    this.tvBankName = tvBankName;
    this.tvInfo = tvInfo;
    this.tvJumlahTotal = tvJumlahTotal;
    this.tvKodeBayar = tvKodeBayar;
    this.tvLimitDate = tvLimitDate;
    this.tvcaraBayar = tvcaraBayar;
    this.vaNumber = vaNumber;
    this.vaTotalPayment = vaTotalPayment;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no container-specific layout params.
   */
  @NonNull
  public static FragmentPengesahanDetailPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPengesahanDetailPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only shapes the layout params, and the view
    // is added by hand below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_pengesahan_detail_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The root passed in must be a ConstraintLayout, or the cast before the constructor call throws
   * ClassCastException.
   */
  @NonNull
  public static FragmentPengesahanDetailPaymentBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // id is set before each lookup, so breaking out of this block leaves it pointing at the view
    // that was not found.
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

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

      id = R.id.cardTotal;
      CardView cardTotal = rootView.findViewById(id);
      if (cardTotal == null) {
        break missingId;
      }

      id = R.id.divBot;
      View divBot = rootView.findViewById(id);
      if (divBot == null) {
        break missingId;
      }

      id = R.id.divInnerBot;
      View divInnerBot = rootView.findViewById(id);
      if (divInnerBot == null) {
        break missingId;
      }

      id = R.id.imgBank;
      ImageView imgBank = rootView.findViewById(id);
      if (imgBank == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar's binding is created right after its view is found and before the remaining
      // views are checked.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.tvBankName;
      TextView tvBankName = rootView.findViewById(id);
      if (tvBankName == null) {
        break missingId;
      }

      id = R.id.tvInfo;
      TextView tvInfo = rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvJumlahTotal;
      TextView tvJumlahTotal = rootView.findViewById(id);
      if (tvJumlahTotal == null) {
        break missingId;
      }

      id = R.id.tvKodeBayar;
      TextView tvKodeBayar = rootView.findViewById(id);
      if (tvKodeBayar == null) {
        break missingId;
      }

      id = R.id.tvLimitDate;
      TextView tvLimitDate = rootView.findViewById(id);
      if (tvLimitDate == null) {
        break missingId;
      }

      id = R.id.tvcaraBayar;
      TextView tvcaraBayar = rootView.findViewById(id);
      if (tvcaraBayar == null) {
        break missingId;
      }

      id = R.id.vaNumber;
      TextView vaNumber = rootView.findViewById(id);
      if (vaNumber == null) {
        break missingId;
      }

      id = R.id.vaTotalPayment;
      TextView vaTotalPayment = rootView.findViewById(id);
      if (vaTotalPayment == null) {
        break missingId;
      }

      // Reached only after every lookup above succeeded.
      return new FragmentPengesahanDetailPaymentBinding((ConstraintLayout) rootView, btnBack,
          btnCopy, btnNext, cardTotal, divBot, divInnerBot, imgBank, binding_layoutToolbar,
          tvBankName, tvInfo, tvJumlahTotal, tvKodeBayar, tvLimitDate, tvcaraBayar, vaNumber,
          vaTotalPayment);
    }
    // For example, with only vaNumber absent, the checks stop at it with id equal to
    // R.id.vaNumber, vaTotalPayment is never looked up, and the message ends with that ID's
    // resolved resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
