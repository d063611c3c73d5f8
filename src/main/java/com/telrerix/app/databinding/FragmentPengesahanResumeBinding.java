/*
 * Gives typed access to the views of the fragment_pengesahan_resume layout, so callers read fields
 * instead of calling findViewById repeatedly. Control flows from either inflate overload into
 * bind, which looks up every required id in a fixed order. If any view is missing, bind stops at
 * the first one and throws; otherwise it passes all the views to the private constructor. The two
 * included sub-layouts are wrapped in their own binding objects, LayoutLoadingBinding and
 * LayoutToolbarBinding. After construction every field is final and non-null, so an instance never
 * changes and needs no further checks.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

/**
 * Implements ViewBinding, whose contract is getRoot. Because bind casts the root to
 * ConstraintLayout, binding a view whose root has another type fails with ClassCastException after
 * all the child lookups succeed.
 */
public final class FragmentPengesahanResumeBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it with its ConstraintLayout
   * type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final CardView cardInform;

  @NonNull
  public final LinearLayout hidealbSignal;

  @NonNull
  public final LinearLayout layoutInfoPengiriman;

  /**
   * This holds a binding, not a view: the loading overlay's own views are reached through this
   * object's fields, built from the view with id layoutLoading.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final RelativeLayout layoutParkir;

  /**
   * Same pattern as layoutLoading: a nested binding wrapping the included toolbar view with id
   * layoutToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  /**
   * Typed as plain View, so bind looks it up without a cast and any view class in the layout is
   * accepted.
   */
  @NonNull
  public final View progressStep1;

  @NonNull
  public final View progressStep2;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step3;

  @NonNull
  public final ConstraintLayout stepperLayout;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAdminFee;

  @NonNull
  public final TextView tvDeliveryFee;

  @NonNull
  public final TextView tvDeliveryFeeTitle;

  @NonNull
  public final TextView tvDeliveryProvider;

  @NonNull
  public final TextView tvDeliveryService;

  @NonNull
  public final TextView tvDueDate;

  @NonNull
  public final TextView tvEmail;

  @NonNull
  public final TextView tvMerk;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvNRKB;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNik;

  @NonNull
  public final TextView tvNoRangka;

  @NonNull
  public final TextView tvParkir;

  @NonNull
  public final TextView tvPosCode;

  @NonNull
  public final TextView tvReceiverName;

  @NonNull
  public final TextView tvReceiverPhoneNumber;

  @NonNull
  public final TextView tvRegisterSTNKTitle;

  @NonNull
  public final TextView tvSamsat;

  @NonNull
  public final TextView tvSkkpPkbSwdkll;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvTotalPembayaran;

  @NonNull
  public final TextView tvWarna;

  /**
   * Private, so bind is the only way to build an instance, and every argument has already passed
   * its null check there.
   */
  private FragmentPengesahanResumeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView btnNext, @NonNull CardView cardInform,
      @NonNull LinearLayout hidealbSignal, @NonNull LinearLayout layoutInfoPengiriman,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull RelativeLayout layoutParkir,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull View progressStep1,
      @NonNull View progressStep2, @NonNull ImageView step1, @NonNull ImageView step2,
      @NonNull ImageView step3, @NonNull ConstraintLayout stepperLayout, @NonNull TextView tvAddress,
      @NonNull TextView tvAdminFee, @NonNull TextView tvDeliveryFee,
      @NonNull TextView tvDeliveryFeeTitle, @NonNull TextView tvDeliveryProvider,
      @NonNull TextView tvDeliveryService, @NonNull TextView tvDueDate, @NonNull TextView tvEmail,
      @NonNull TextView tvMerk, @NonNull TextView tvModel, @NonNull TextView tvNRKB,
      @NonNull TextView tvName, @NonNull TextView tvNik, @NonNull TextView tvNoRangka,
      @NonNull TextView tvParkir, @NonNull TextView tvPosCode, @NonNull TextView tvReceiverName,
      @NonNull TextView tvReceiverPhoneNumber, @NonNull TextView tvRegisterSTNKTitle,
      @NonNull TextView tvSamsat, @NonNull TextView tvSkkpPkbSwdkll, @NonNull TextView tvStep1,
      @NonNull TextView tvStep3, @NonNull TextView tvTotalPembayaran, @NonNull TextView tvWarna) {
    // Plain reference copies with no validation, which is correct only because bind has already
    // rejected missing views.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.cardInform = cardInform;
    this.hidealbSignal = hidealbSignal;
    this.layoutInfoPengiriman = layoutInfoPengiriman;
    this.layoutLoading = layoutLoading;
    this.layoutParkir = layoutParkir;
    this.layoutToolbar = layoutToolbar;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.stepperLayout = stepperLayout;
    this.tvAddress = tvAddress;
    this.tvAdminFee = tvAdminFee;
    this.tvDeliveryFee = tvDeliveryFee;
    this.tvDeliveryFeeTitle = tvDeliveryFeeTitle;
    this.tvDeliveryProvider = tvDeliveryProvider;
    this.tvDeliveryService = tvDeliveryService;
    this.tvDueDate = tvDueDate;
    this.tvEmail = tvEmail;
    this.tvMerk = tvMerk;
    this.tvModel = tvModel;
    this.tvNRKB = tvNRKB;
    this.tvName = tvName;
    this.tvNik = tvNik;
    this.tvNoRangka = tvNoRangka;
    this.tvParkir = tvParkir;
    this.tvPosCode = tvPosCode;
    this.tvReceiverName = tvReceiverName;
    this.tvReceiverPhoneNumber = tvReceiverPhoneNumber;
    this.tvRegisterSTNKTitle = tvRegisterSTNKTitle;
    this.tvSamsat = tvSamsat;
    this.tvSkkpPkbSwdkll = tvSkkpPkbSwdkll;
    this.tvStep1 = tvStep1;
    this.tvStep3 = tvStep3;
    this.tvTotalPembayaran = tvTotalPembayaran;
    this.tvWarna = tvWarna;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing; the caller must add it somewhere.
   */
  @NonNull
  public static FragmentPengesahanResumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must be non-null, otherwise addView below
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentPengesahanResumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, because LayoutInflater returns the parent instead of the
    // new root when it attaches. The parent is still passed so the root's layout params are built
    // for that container.
    View root = inflater.inflate(R.layout.fragment_pengesahan_resume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is added before bind runs, so a bind failure still leaves the view attached to the
    // parent.
    return bind(root);
  }

  /**
   * Works on any already-inflated view tree, not only one from inflate. Each id is searched in
   * rootView and its descendants, in field order, and the first failure ends the search.
   */
  @NonNull
  public static FragmentPengesahanResumeBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so the error can name it.
    int id;
    // The labeled block ends either with the return at the bottom or with a break. A break means
    // the lookup for the current id returned null, and control then falls to the error path after
    // the block.
    missingId: {
      // id is assigned before each lookup, so after a break it still holds the id that failed. If
      // tvEmail were the first view missing, the error would name tvEmail, and no id after it
      // would be checked.
      id = R.id.btnBack;
      // If a view with this id exists but is not a TextView, this cast throws ClassCastException
      // rather than the missing-view error.
      TextView btnBack = (TextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardInform;
      CardView cardInform = (CardView) rootView.findViewById(id);
      if (cardInform == null) {
        break missingId;
      }

      id = R.id.hidealbSignal;
      LinearLayout hidealbSignal = (LinearLayout) rootView.findViewById(id);
      if (hidealbSignal == null) {
        break missingId;
      }

      id = R.id.layoutInfoPengiriman;
      LinearLayout layoutInfoPengiriman = (LinearLayout) rootView.findViewById(id);
      if (layoutInfoPengiriman == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      // Left as a plain View because LayoutLoadingBinding.bind does its own lookups inside it; any
      // missing inner view surfaces from that call, not from this block.
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The nested binding is built as soon as its container is found, so any failure inside it
      // happens before the later ids here are looked up.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutParkir;
      RelativeLayout layoutParkir = (RelativeLayout) rootView.findViewById(id);
      if (layoutParkir == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Same as the loading overlay: the toolbar container is wrapped immediately and its inner
      // views are resolved by LayoutToolbarBinding.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.progressStep1;
      // No cast here, matching the View-typed field, so this lookup can fail only on null.
      View progressStep1 = rootView.findViewById(id);
      if (progressStep1 == null) {
        break missingId;
      }

      id = R.id.progressStep2;
      View progressStep2 = rootView.findViewById(id);
      if (progressStep2 == null) {
        break missingId;
      }

      id = R.id.step1;
      ImageView step1 = (ImageView) rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ImageView step2 = (ImageView) rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      ImageView step3 = (ImageView) rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.stepperLayout;
      // The stepper is a ConstraintLayout nested inside the root; the root itself is cast
      // separately at construction.
      ConstraintLayout stepperLayout = (ConstraintLayout) rootView.findViewById(id);
      if (stepperLayout == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = (TextView) rootView.findViewById(id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAdminFee;
      TextView tvAdminFee = (TextView) rootView.findViewById(id);
      if (tvAdminFee == null) {
        break missingId;
      }

      id = R.id.tvDeliveryFee;
      TextView tvDeliveryFee = (TextView) rootView.findViewById(id);
      if (tvDeliveryFee == null) {
        break missingId;
      }

      id = R.id.tvDeliveryFeeTitle;
      TextView tvDeliveryFeeTitle = (TextView) rootView.findViewById(id);
      if (tvDeliveryFeeTitle == null) {
        break missingId;
      }

      id = R.id.tvDeliveryProvider;
      TextView tvDeliveryProvider = (TextView) rootView.findViewById(id);
      if (tvDeliveryProvider == null) {
        break missingId;
      }

      id = R.id.tvDeliveryService;
      TextView tvDeliveryService = (TextView) rootView.findViewById(id);
      if (tvDeliveryService == null) {
        break missingId;
      }

      id = R.id.tvDueDate;
      TextView tvDueDate = (TextView) rootView.findViewById(id);
      if (tvDueDate == null) {
        break missingId;
      }

      id = R.id.tvEmail;
      TextView tvEmail = (TextView) rootView.findViewById(id);
      if (tvEmail == null) {
        break missingId;
      }

      id = R.id.tvMerk;
      TextView tvMerk = (TextView) rootView.findViewById(id);
      if (tvMerk == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = (TextView) rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvNRKB;
      TextView tvNRKB = (TextView) rootView.findViewById(id);
      if (tvNRKB == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNik;
      TextView tvNik = (TextView) rootView.findViewById(id);
      if (tvNik == null) {
        break missingId;
      }

      id = R.id.tvNoRangka;
      TextView tvNoRangka = (TextView) rootView.findViewById(id);
      if (tvNoRangka == null) {
        break missingId;
      }

      id = R.id.tvParkir;
      TextView tvParkir = (TextView) rootView.findViewById(id);
      if (tvParkir == null) {
        break missingId;
      }

      id = R.id.tvPosCode;
      TextView tvPosCode = (TextView) rootView.findViewById(id);
      if (tvPosCode == null) {
        break missingId;
      }

      id = R.id.tvReceiverName;
      TextView tvReceiverName = (TextView) rootView.findViewById(id);
      if (tvReceiverName == null) {
        break missingId;
      }

      id = R.id.tvReceiverPhoneNumber;
      TextView tvReceiverPhoneNumber = (TextView) rootView.findViewById(id);
      if (tvReceiverPhoneNumber == null) {
        break missingId;
      }

      id = R.id.tvRegisterSTNKTitle;
      TextView tvRegisterSTNKTitle = (TextView) rootView.findViewById(id);
      if (tvRegisterSTNKTitle == null) {
        break missingId;
      }

      id = R.id.tvSamsat;
      TextView tvSamsat = (TextView) rootView.findViewById(id);
      if (tvSamsat == null) {
        break missingId;
      }

      id = R.id.tvSkkpPkbSwdkll;
      TextView tvSkkpPkbSwdkll = (TextView) rootView.findViewById(id);
      if (tvSkkpPkbSwdkll == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = (TextView) rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView tvStep3 = (TextView) rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tvTotalPembayaran;
      TextView tvTotalPembayaran = (TextView) rootView.findViewById(id);
      if (tvTotalPembayaran == null) {
        break missingId;
      }

      id = R.id.tvWarna;
      TextView tvWarna = (TextView) rootView.findViewById(id);
      if (tvWarna == null) {
        break missingId;
      }

      // The root cast happens only here, after all the child lookups, so a wrong root type is
      // reported last, as a ClassCastException.
      return new FragmentPengesahanResumeBinding((ConstraintLayout) rootView, btnBack, btnNext,
          cardInform, hidealbSignal, layoutInfoPengiriman, binding_layoutLoading, layoutParkir,
          binding_layoutToolbar, progressStep1, progressStep2, step1, step2, step3, stepperLayout,
          tvAddress, tvAdminFee, tvDeliveryFee, tvDeliveryFeeTitle, tvDeliveryProvider,
          tvDeliveryService, tvDueDate, tvEmail, tvMerk, tvModel, tvNRKB, tvName, tvNik,
          tvNoRangka, tvParkir, tvPosCode, tvReceiverName, tvReceiverPhoneNumber,
          tvRegisterSTNKTitle, tvSamsat, tvSkkpPkbSwdkll, tvStep1, tvStep3, tvTotalPembayaran,
          tvWarna);
    }
    // Turns the numeric id into its full resource name, in package:type/entry form, so the message
    // shows which layout entry is missing rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers receive a NullPointerException whose message is the fixed prefix followed by that
    // resource name; nothing is returned, so no partly built binding exists.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
