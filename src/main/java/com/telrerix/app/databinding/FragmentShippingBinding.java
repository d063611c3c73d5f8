/*
 * Wraps the fragment_shipping view tree in one object whose final fields point straight at its
 * widgets, so callers skip repeated findViewById calls. Either inflate method inflates the layout,
 * optionally adds it to a parent, and hands the root to bind. bind looks up each required id in a
 * fixed order and stops at the first one that is absent, throwing with that id's resource name.
 * Two included sub-layouts are wrapped in their own binding objects, and the private constructor
 * runs only after every lookup has succeeded, so no field is ever null.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Holds one inflated shipping layout; every field is final and set once in the constructor, so an
 * instance never points at a different view tree after creation.
 */
public final class FragmentShippingBinding implements ViewBinding {
  /**
   * The top of the bound tree; bind casts the view it receives to ConstraintLayout, so the
   * layout's root element must be that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final View divBot;

  @NonNull
  public final View divSamsat;

  @NonNull
  public final View divTop;

  @NonNull
  public final TextInputEditText etAddress;

  @NonNull
  public final TextInputEditText etCodePosSamsat;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etNoHp;

  @NonNull
  public final TextInputEditText etPosCode;

  @NonNull
  public final TextInputEditText etReceiverName;

  @NonNull
  public final TextInputEditText etShipmentType;

  @NonNull
  public final TextInputEditText etSubDistrict;

  @NonNull
  public final TextInputEditText etUrbanVillage;

  @NonNull
  public final ImageView imageCourier;

  @NonNull
  public final TextView labelAlamatSamsat;

  @NonNull
  public final TextInputLayout layoutAddress;

  @NonNull
  public final TextInputLayout layoutCity;

  @NonNull
  public final TextInputLayout layoutCodePosSamsat;

  @NonNull
  public final TextInputLayout layoutEmail;

  /**
   * A child binding for an included layout rather than a raw view, so its inner views are reached
   * through this object's own fields.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final TextInputLayout layoutPhoneNumber;

  @NonNull
  public final TextInputLayout layoutPosCode;

  @NonNull
  public final TextInputLayout layoutProvinsi;

  @NonNull
  public final TextInputLayout layoutReceiverName;

  @NonNull
  public final TextInputLayout layoutSelectSamsat;

  @NonNull
  public final TextInputLayout layoutShipmentType;

  @NonNull
  public final TextInputLayout layoutSubDistrict;

  /**
   * Like layoutLoading, this wraps an included layout in its own binding, built from the view
   * found under R.id.layoutToolbar.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextInputLayout layoutUrbanVillage;

  /**
   * Typed as plain View because bind only needs it to exist, not any subclass behaviour.
   */
  @NonNull
  public final View progressStep1;

  @NonNull
  public final View progressStep2;

  @NonNull
  public final AutoCompleteTextView selectorCity;

  @NonNull
  public final AutoCompleteTextView selectorProvinsi;

  @NonNull
  public final AutoCompleteTextView selectorSamsat;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step3;

  /**
   * A second ConstraintLayout nested inside the root; it is found by id like the other views and
   * is not the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout stepperLayout;

  @NonNull
  public final TextView tvCourier;

  @NonNull
  public final TextView tvReceiver;

  @NonNull
  public final TextView tvRegisterSTNKTitle;

  @NonNull
  public final TextView tvSamsatAddress;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvTitleSender;

  private FragmentShippingBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBack,
      @NonNull TextView btnNext, @NonNull View divBot, @NonNull View divSamsat,
      @NonNull View divTop, @NonNull TextInputEditText etAddress,
      @NonNull TextInputEditText etCodePosSamsat, @NonNull TextInputEditText etEmail,
      @NonNull TextInputEditText etNoHp, @NonNull TextInputEditText etPosCode,
      @NonNull TextInputEditText etReceiverName, @NonNull TextInputEditText etShipmentType,
      @NonNull TextInputEditText etSubDistrict, @NonNull TextInputEditText etUrbanVillage,
      @NonNull ImageView imageCourier, @NonNull TextView labelAlamatSamsat,
      @NonNull TextInputLayout layoutAddress, @NonNull TextInputLayout layoutCity,
      @NonNull TextInputLayout layoutCodePosSamsat, @NonNull TextInputLayout layoutEmail,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull TextInputLayout layoutPhoneNumber,
      @NonNull TextInputLayout layoutPosCode, @NonNull TextInputLayout layoutProvinsi,
      @NonNull TextInputLayout layoutReceiverName, @NonNull TextInputLayout layoutSelectSamsat,
      @NonNull TextInputLayout layoutShipmentType, @NonNull TextInputLayout layoutSubDistrict,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull TextInputLayout layoutUrbanVillage,
      @NonNull View progressStep1, @NonNull View progressStep2,
      @NonNull AutoCompleteTextView selectorCity, @NonNull AutoCompleteTextView selectorProvinsi,
      @NonNull AutoCompleteTextView selectorSamsat, @NonNull ImageView step1,
      @NonNull ImageView step2, @NonNull ImageView step3, @NonNull ConstraintLayout stepperLayout,
      @NonNull TextView tvCourier, @NonNull TextView tvReceiver,
      @NonNull TextView tvRegisterSTNKTitle, @NonNull TextView tvSamsatAddress,
      @NonNull TextView tvStep1, @NonNull TextView tvStep3, @NonNull TextView tvTitleSender) {
    // Each assignment just copies a parameter, so their order has no effect.
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.divBot = divBot;
    this.divSamsat = divSamsat;
    this.divTop = divTop;
    this.etAddress = etAddress;
    this.etCodePosSamsat = etCodePosSamsat;
    this.etEmail = etEmail;
    this.etNoHp = etNoHp;
    this.etPosCode = etPosCode;
    this.etReceiverName = etReceiverName;
    this.etShipmentType = etShipmentType;
    this.etSubDistrict = etSubDistrict;
    this.etUrbanVillage = etUrbanVillage;
    this.imageCourier = imageCourier;
    this.labelAlamatSamsat = labelAlamatSamsat;
    this.layoutAddress = layoutAddress;
    this.layoutCity = layoutCity;
    this.layoutCodePosSamsat = layoutCodePosSamsat;
    this.layoutEmail = layoutEmail;
    this.layoutLoading = layoutLoading;
    this.layoutPhoneNumber = layoutPhoneNumber;
    this.layoutPosCode = layoutPosCode;
    this.layoutProvinsi = layoutProvinsi;
    this.layoutReceiverName = layoutReceiverName;
    this.layoutSelectSamsat = layoutSelectSamsat;
    this.layoutShipmentType = layoutShipmentType;
    this.layoutSubDistrict = layoutSubDistrict;
    this.layoutToolbar = layoutToolbar;
    this.layoutUrbanVillage = layoutUrbanVillage;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.selectorCity = selectorCity;
    this.selectorProvinsi = selectorProvinsi;
    this.selectorSamsat = selectorSamsat;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.stepperLayout = stepperLayout;
    this.tvCourier = tvCourier;
    this.tvReceiver = tvReceiver;
    this.tvRegisterSTNKTitle = tvRegisterSTNKTitle;
    this.tvSamsatAddress = tvSamsatAddress;
    this.tvStep1 = tvStep1;
    this.tvStep3 = tvStep3;
    this.tvTitleSender = tvTitleSender;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same instance on every call, the view passed to bind, not a new inflation.
    return rootView;
  }

  @NonNull
  public static FragmentShippingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root carries no layout params
    // from a container until something adds it to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShippingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater returns the parent
    // instead of the new root, and bind would then cast and search the wrong view; a non-null
    // parent still supplies layout params here.
    View root = inflater.inflate(R.layout.fragment_shipping, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly; with false the parent is used only for layout params.
    if (attachToParent) {
      // The root is added before binding, so by the time bind runs the view is already part of the
      // parent's hierarchy.
      parent.addView(root);
    }
    // Any missing view in the freshly inflated tree makes bind throw, so a layout that lacks one
    // of the required ids fails here instead of returning a partial binding.
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds the required ids, not only one from inflate;
   * findViewById also checks rootView itself, and if two views share an id, whichever the search
   * reaches first is bound.
   */
  @NonNull
  public static FragmentShippingBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A labeled block, not a loop: each break jumps past the return to the throw below, so the
    // constructor call is reached only if no lookup failed.
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was just
      // missing. Example: if etEmail is absent, btnBack through etCodePosSamsat succeed, id
      // becomes R.id.etEmail, the null check breaks, and the error names etEmail.
      id = R.id.btnBack;
      // findViewById is generic, so its result is cast to TextView on assignment; a view of
      // another class under this id throws ClassCastException here instead of taking the
      // missing-view path.
      TextView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.divBot;
      View divBot = rootView.findViewById(id);
      if (divBot == null) {
        break missingId;
      }

      id = R.id.divSamsat;
      View divSamsat = rootView.findViewById(id);
      if (divSamsat == null) {
        break missingId;
      }

      id = R.id.divTop;
      View divTop = rootView.findViewById(id);
      if (divTop == null) {
        break missingId;
      }

      id = R.id.etAddress;
      TextInputEditText etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etCodePosSamsat;
      TextInputEditText etCodePosSamsat = rootView.findViewById(id);
      if (etCodePosSamsat == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etNoHp;
      TextInputEditText etNoHp = rootView.findViewById(id);
      if (etNoHp == null) {
        break missingId;
      }

      id = R.id.etPosCode;
      TextInputEditText etPosCode = rootView.findViewById(id);
      if (etPosCode == null) {
        break missingId;
      }

      id = R.id.etReceiverName;
      TextInputEditText etReceiverName = rootView.findViewById(id);
      if (etReceiverName == null) {
        break missingId;
      }

      id = R.id.etShipmentType;
      TextInputEditText etShipmentType = rootView.findViewById(id);
      if (etShipmentType == null) {
        break missingId;
      }

      id = R.id.etSubDistrict;
      TextInputEditText etSubDistrict = rootView.findViewById(id);
      if (etSubDistrict == null) {
        break missingId;
      }

      id = R.id.etUrbanVillage;
      TextInputEditText etUrbanVillage = rootView.findViewById(id);
      if (etUrbanVillage == null) {
        break missingId;
      }

      id = R.id.imageCourier;
      ImageView imageCourier = rootView.findViewById(id);
      if (imageCourier == null) {
        break missingId;
      }

      id = R.id.labelAlamatSamsat;
      TextView labelAlamatSamsat = rootView.findViewById(id);
      if (labelAlamatSamsat == null) {
        break missingId;
      }

      id = R.id.layoutAddress;
      TextInputLayout layoutAddress = rootView.findViewById(id);
      if (layoutAddress == null) {
        break missingId;
      }

      id = R.id.layoutCity;
      TextInputLayout layoutCity = rootView.findViewById(id);
      if (layoutCity == null) {
        break missingId;
      }

      id = R.id.layoutCodePosSamsat;
      TextInputLayout layoutCodePosSamsat = rootView.findViewById(id);
      if (layoutCodePosSamsat == null) {
        break missingId;
      }

      id = R.id.layoutEmail;
      TextInputLayout layoutEmail = rootView.findViewById(id);
      if (layoutEmail == null) {
        break missingId;
      }

      // Fetched as a plain View because only its existence is checked here; the typed access comes
      // from the child binding built on the next line.
      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Built at once, before the later lookups, so any exception raised inside the child binding
      // propagates out of this method uncaught and never reaches the missing-view message below.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutPhoneNumber;
      TextInputLayout layoutPhoneNumber = rootView.findViewById(id);
      if (layoutPhoneNumber == null) {
        break missingId;
      }

      id = R.id.layoutPosCode;
      TextInputLayout layoutPosCode = rootView.findViewById(id);
      if (layoutPosCode == null) {
        break missingId;
      }

      id = R.id.layoutProvinsi;
      TextInputLayout layoutProvinsi = rootView.findViewById(id);
      if (layoutProvinsi == null) {
        break missingId;
      }

      id = R.id.layoutReceiverName;
      TextInputLayout layoutReceiverName = rootView.findViewById(id);
      if (layoutReceiverName == null) {
        break missingId;
      }

      id = R.id.layoutSelectSamsat;
      TextInputLayout layoutSelectSamsat = rootView.findViewById(id);
      if (layoutSelectSamsat == null) {
        break missingId;
      }

      id = R.id.layoutShipmentType;
      TextInputLayout layoutShipmentType = rootView.findViewById(id);
      if (layoutShipmentType == null) {
        break missingId;
      }

      id = R.id.layoutSubDistrict;
      TextInputLayout layoutSubDistrict = rootView.findViewById(id);
      if (layoutSubDistrict == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      // Same pattern as layoutLoading: existence is checked, then the view is wrapped in its own
      // binding.
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // Runs in the middle of the sequence, so views looked up after this line are not checked
      // when it raises an exception.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.layoutUrbanVillage;
      TextInputLayout layoutUrbanVillage = rootView.findViewById(id);
      if (layoutUrbanVillage == null) {
        break missingId;
      }

      // As with the fields, the two progress views are stored as plain View, so any view class
      // under these ids satisfies the lookup.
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

      id = R.id.selectorCity;
      // The three selectors are AutoCompleteTextView, not TextInputEditText, so they must be
      // declared with that class or a subclass of it in the layout.
      AutoCompleteTextView selectorCity = rootView.findViewById(id);
      if (selectorCity == null) {
        break missingId;
      }

      id = R.id.selectorProvinsi;
      AutoCompleteTextView selectorProvinsi = rootView.findViewById(id);
      if (selectorProvinsi == null) {
        break missingId;
      }

      id = R.id.selectorSamsat;
      AutoCompleteTextView selectorSamsat = rootView.findViewById(id);
      if (selectorSamsat == null) {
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
      // This lookup needs a ConstraintLayout under R.id.stepperLayout; it is distinct from the
      // root cast on the return line.
      ConstraintLayout stepperLayout = rootView.findViewById(id);
      if (stepperLayout == null) {
        break missingId;
      }

      id = R.id.tvCourier;
      TextView tvCourier = rootView.findViewById(id);
      if (tvCourier == null) {
        break missingId;
      }

      id = R.id.tvReceiver;
      TextView tvReceiver = rootView.findViewById(id);
      if (tvReceiver == null) {
        break missingId;
      }

      id = R.id.tvRegisterSTNKTitle;
      TextView tvRegisterSTNKTitle = rootView.findViewById(id);
      if (tvRegisterSTNKTitle == null) {
        break missingId;
      }

      id = R.id.tvSamsatAddress;
      TextView tvSamsatAddress = rootView.findViewById(id);
      if (tvSamsatAddress == null) {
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

      id = R.id.tvTitleSender;
      // The last required view; once this check passes, every local has been assigned and none is
      // null.
      TextView tvTitleSender = rootView.findViewById(id);
      if (tvTitleSender == null) {
        break missingId;
      }

      // The cast of rootView is not checked first, so a root of another type throws
      // ClassCastException here even when every id was found. The argument order must match the
      // constructor's parameter order exactly, since several neighbours share a type and a swap
      // would still compile.
      return new FragmentShippingBinding((ConstraintLayout) rootView, btnBack, btnNext, divBot,
          divSamsat, divTop, etAddress, etCodePosSamsat, etEmail, etNoHp, etPosCode, etReceiverName,
          etShipmentType, etSubDistrict, etUrbanVillage, imageCourier, labelAlamatSamsat,
          layoutAddress, layoutCity, layoutCodePosSamsat, layoutEmail, binding_layoutLoading,
          layoutPhoneNumber, layoutPosCode, layoutProvinsi, layoutReceiverName, layoutSelectSamsat,
          layoutShipmentType, layoutSubDistrict, binding_layoutToolbar, layoutUrbanVillage,
          progressStep1, progressStep2, selectorCity, selectorProvinsi, selectorSamsat, step1,
          step2, step3, stepperLayout, tvCourier, tvReceiver, tvRegisterSTNKTitle, tvSamsatAddress,
          tvStep1, tvStep3, tvTitleSender);
    }
    // Reached only through a break, with id naming the first absent view; getResourceName gives a
    // name of the form package:id/entry and throws Resources.NotFoundException if the id has no
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is thrown for an absent view so callers get one error type for any
    // missing id, with the resource name appended through concat.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
