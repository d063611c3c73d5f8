/*
 * Holds typed references to the views of the fragment_pengesahan_detail layout that callers use,
 * so they read fields instead of calling findViewById themselves. A caller either inflates the
 * layout through one of the two inflate methods, which both end in bind, or passes an already
 * inflated root straight to bind. bind looks up each required view under the root in a fixed
 * order. It then either hands them all to the private constructor or throws on the first one it
 * cannot find. Once built, the object does not change, because every field is final and set only
 * by that constructor.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.radiobutton.MaterialRadioButton;

import androidx.viewbinding.ViewBinding;

public final class FragmentPengesahanDetailBinding implements ViewBinding {
  /**
   * The inflated layout root; it is private and reached only through getRoot, which returns this
   * same instance on every call.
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
  public final TextView labelTitlePengiriman;

  @NonNull
  public final RelativeLayout layoutParkir;

  /**
   * The included toolbar is held as its own binding object built from the included view, so its
   * child views are reached through this field's fields rather than directly.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  /**
   * Declared as plain View, so callers get only View methods such as visibility or background
   * here, without a cast.
   */
  @NonNull
  public final View progressStep1;

  @NonNull
  public final View progressStep2;

  /**
   * radioNo and radioYes are looked up under the whole root, separately from radioSendGroup; bind
   * does not check that they sit inside that group.
   */
  @NonNull
  public final MaterialRadioButton radioNo;

  @NonNull
  public final RadioGroup radioSendGroup;

  @NonNull
  public final MaterialRadioButton radioYes;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step3;

  @NonNull
  public final ConstraintLayout stepperLayout;

  @NonNull
  public final TextView tvBelongTo;

  @NonNull
  public final TextView tvNewPKBDate;

  @NonNull
  public final TextView tvNrkb;

  @NonNull
  public final TextView tvOldPKBDate;

  @NonNull
  public final TextView tvPKBDenda;

  @NonNull
  public final TextView tvPKBPokok;

  @NonNull
  public final TextView tvParkir;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvRegisterSTNKTitle;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvSwdklljDenda;

  @NonNull
  public final TextView tvSwdklljPokok;

  @NonNull
  public final TextView tvTotalPembayaran;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the parameter order must match the argument order of the call at the end of bind.
   */
  private FragmentPengesahanDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView btnNext, @NonNull CardView cardInform,
      @NonNull TextView labelTitlePengiriman, @NonNull RelativeLayout layoutParkir,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull View progressStep1,
      @NonNull View progressStep2, @NonNull MaterialRadioButton radioNo,
      @NonNull RadioGroup radioSendGroup, @NonNull MaterialRadioButton radioYes,
      @NonNull ImageView step1, @NonNull ImageView step2, @NonNull ImageView step3,
      @NonNull ConstraintLayout stepperLayout, @NonNull TextView tvBelongTo,
      @NonNull TextView tvNewPKBDate, @NonNull TextView tvNrkb, @NonNull TextView tvOldPKBDate,
      @NonNull TextView tvPKBDenda, @NonNull TextView tvPKBPokok, @NonNull TextView tvParkir,
      @NonNull TextView tvRegion, @NonNull TextView tvRegisterSTNKTitle, @NonNull TextView tvStep1,
      @NonNull TextView tvStep3, @NonNull TextView tvSwdklljDenda, @NonNull TextView tvSwdklljPokok,
      @NonNull TextView tvTotalPembayaran) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.cardInform = cardInform;
    this.labelTitlePengiriman = labelTitlePengiriman;
    this.layoutParkir = layoutParkir;
    this.layoutToolbar = layoutToolbar;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.radioNo = radioNo;
    this.radioSendGroup = radioSendGroup;
    this.radioYes = radioYes;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.stepperLayout = stepperLayout;
    this.tvBelongTo = tvBelongTo;
    this.tvNewPKBDate = tvNewPKBDate;
    this.tvNrkb = tvNrkb;
    this.tvOldPKBDate = tvOldPKBDate;
    this.tvPKBDenda = tvPKBDenda;
    this.tvPKBPokok = tvPKBPokok;
    this.tvParkir = tvParkir;
    this.tvRegion = tvRegion;
    this.tvRegisterSTNKTitle = tvRegisterSTNKTitle;
    this.tvStep1 = tvStep1;
    this.tvStep3 = tvStep3;
    this.tvSwdklljDenda = tvSwdklljDenda;
    this.tvSwdklljPokok = tvSwdklljPokok;
    this.tvTotalPembayaran = tvTotalPembayaran;
  }

  /**
   * Returns the root as a ConstraintLayout, which bind has already cast, so callers can use it
   * without casting again.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not built for any container; use the
   * three-argument form when the view will live in a known parent.
   */
  @NonNull
  public static FragmentPengesahanDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPengesahanDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true; parent is still
    // passed so the root's layout params are built for it, and the attach is done by hand just
    // below.
    View root = inflater.inflate(R.layout.fragment_pengesahan_detail, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly and a
    // null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    // The attached and detached paths both end in bind, so a layout without a required view fails
    // the same way in either case.
    return bind(root);
  }

  /**
   * Works on any root whose subtree holds the required IDs, including one inflated elsewhere; the
   * root itself must be a ConstraintLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static FragmentPengesahanDetailBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    // Each lookup first stores its resource ID in id, so when a check breaks out of this labelled
    // block the code after it knows which view was absent. The label and the later local string
    // can share a name because Java keeps labels in a separate namespace.
    missingId: {
      id = R.id.btnBack;
      // findViewById searches rootView and all its descendants, so a match anywhere in the tree
      // passes; if an ID appears twice, the first match found is taken.
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cardInform;
      CardView cardInform = rootView.findViewById(id);
      if (cardInform == null) {
        break missingId;
      }

      id = R.id.labelTitlePengiriman;
      TextView labelTitlePengiriman = rootView.findViewById(id);
      if (labelTitlePengiriman == null) {
        break missingId;
      }

      id = R.id.layoutParkir;
      RelativeLayout layoutParkir = rootView.findViewById(id);
      if (layoutParkir == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The nested binding is built as soon as the toolbar view is found, before any of the later
      // lookups run.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.progressStep1;
      View progressStep1 = rootView.findViewById(id);
      if (progressStep1 == null) {
        break missingId;
      }

      id = R.id.progressStep2;
      View progressStep2 = rootView.findViewById(id);
      if (progressStep2 == null) {
        break missingId;
      }

      id = R.id.radioNo;
      MaterialRadioButton radioNo = rootView.findViewById(id);
      if (radioNo == null) {
        break missingId;
      }

      id = R.id.radioSendGroup;
      RadioGroup radioSendGroup = rootView.findViewById(id);
      if (radioSendGroup == null) {
        break missingId;
      }

      id = R.id.radioYes;
      MaterialRadioButton radioYes = rootView.findViewById(id);
      if (radioYes == null) {
        break missingId;
      }

      id = R.id.step1;
      ImageView step1 = rootView.findViewById(id);
      if (step1 == null) {
        break missingId;
      }

      id = R.id.step2;
      ImageView step2 = rootView.findViewById(id);
      if (step2 == null) {
        break missingId;
      }

      id = R.id.step3;
      ImageView step3 = rootView.findViewById(id);
      if (step3 == null) {
        break missingId;
      }

      id = R.id.stepperLayout;
      ConstraintLayout stepperLayout = rootView.findViewById(id);
      if (stepperLayout == null) {
        break missingId;
      }

      id = R.id.tvBelongTo;
      TextView tvBelongTo = rootView.findViewById(id);
      if (tvBelongTo == null) {
        break missingId;
      }

      id = R.id.tvNewPKBDate;
      TextView tvNewPKBDate = rootView.findViewById(id);
      if (tvNewPKBDate == null) {
        break missingId;
      }

      id = R.id.tvNrkb;
      TextView tvNrkb = rootView.findViewById(id);
      if (tvNrkb == null) {
        break missingId;
      }

      id = R.id.tvOldPKBDate;
      TextView tvOldPKBDate = rootView.findViewById(id);
      if (tvOldPKBDate == null) {
        break missingId;
      }

      id = R.id.tvPKBDenda;
      TextView tvPKBDenda = rootView.findViewById(id);
      if (tvPKBDenda == null) {
        break missingId;
      }

      id = R.id.tvPKBPokok;
      TextView tvPKBPokok = rootView.findViewById(id);
      if (tvPKBPokok == null) {
        break missingId;
      }

      id = R.id.tvParkir;
      TextView tvParkir = rootView.findViewById(id);
      if (tvParkir == null) {
        break missingId;
      }

      id = R.id.tvRegion;
      TextView tvRegion = rootView.findViewById(id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.tvRegisterSTNKTitle;
      TextView tvRegisterSTNKTitle = rootView.findViewById(id);
      if (tvRegisterSTNKTitle == null) {
        break missingId;
      }

      id = R.id.tvStep1;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tvStep3;
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tvSwdklljDenda;
      TextView tvSwdklljDenda = rootView.findViewById(id);
      if (tvSwdklljDenda == null) {
        break missingId;
      }

      id = R.id.tvSwdklljPokok;
      TextView tvSwdklljPokok = rootView.findViewById(id);
      if (tvSwdklljPokok == null) {
        break missingId;
      }

      id = R.id.tvTotalPembayaran;
      TextView tvTotalPembayaran = rootView.findViewById(id);
      if (tvTotalPembayaran == null) {
        break missingId;
      }

      // Reached only when every lookup above found its view, so none of the constructor arguments
      // is null.
      return new FragmentPengesahanDetailBinding((ConstraintLayout) rootView, btnBack, btnNext,
          cardInform, labelTitlePengiriman, layoutParkir, binding_layoutToolbar, progressStep1,
          progressStep2, radioNo, radioSendGroup, radioYes, step1, step2, step3, stepperLayout,
          tvBelongTo, tvNewPKBDate, tvNrkb, tvOldPKBDate, tvPKBDenda, tvPKBPokok, tvParkir, tvRegion,
          tvRegisterSTNKTitle, tvStep1, tvStep3, tvSwdklljDenda, tvSwdklljPokok, tvTotalPembayaran);
    }
    // For example, if tvRegion is absent, id still holds R.id.tvRegion here, its full resource
    // name is resolved, and the thrown message names that view. The views after it in the order
    // are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
