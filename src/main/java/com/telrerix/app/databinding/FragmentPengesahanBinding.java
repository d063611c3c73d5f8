/*
 * Wraps an inflated fragment_pengesahan layout with typed references to its root ConstraintLayout
 * and fourteen children, among them an AutoCompleteTextView, a TextInputLayout, three ImageViews
 * named step1 to step3, two plain Views, a nested ConstraintLayout and bindings for included
 * loading and toolbar layouts. bind resolves them in field order and throws a NullPointerException
 * naming the first one absent, so a returned binding has every field set.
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

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentPengesahanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final View progressStep1;

  @NonNull
  public final View progressStep2;

  /**
   * selectorRNKB and tlSelectorNRKB are separate lookups by their own IDs; the binding does not
   * tie one to the other.
   */
  @NonNull
  public final AutoCompleteTextView selectorRNKB;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step3;

  /**
   * A ConstraintLayout found below the root; it is distinct from rootView, which is what getRoot
   * returns.
   */
  @NonNull
  public final ConstraintLayout stepperLayout;

  @NonNull
  public final TextInputLayout tlSelectorNRKB;

  @NonNull
  public final TextView tvRegisterSTNKTitle;

  /**
   * Text views exist only for steps 1 and 3; there is no tvStep2 field, so code pairing step
   * images with labels cannot assume one TextView per ImageView.
   */
  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep3;

  private FragmentPengesahanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull View progressStep1, @NonNull View progressStep2,
      @NonNull AutoCompleteTextView selectorRNKB, @NonNull ImageView step1,
      @NonNull ImageView step2, @NonNull ImageView step3, @NonNull ConstraintLayout stepperLayout,
      @NonNull TextInputLayout tlSelectorNRKB, @NonNull TextView tvRegisterSTNKTitle,
      @NonNull TextView tvStep1, @NonNull TextView tvStep3) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.progressStep1 = progressStep1;
    this.progressStep2 = progressStep2;
    this.selectorRNKB = selectorRNKB;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.stepperLayout = stepperLayout;
    this.tlSelectorNRKB = tlSelectorNRKB;
    this.tvRegisterSTNKTitle = tvRegisterSTNKTitle;
    this.tvStep1 = tvStep1;
    this.tvStep3 = tvStep3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPengesahanBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root is inflated without parent layout params and left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPengesahanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, lets the inflater build fitting layout params, while attaching is left
    // to the explicit addView below so it follows attachToParent.
    View root = inflater.inflate(R.layout.fragment_pengesahan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPengesahanBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a break leaves it on the first missing view; e.g. if
    // stepperLayout is missing, nine lookups have succeeded, id equals R.id.stepperLayout, and the
    // message names that resource.
    missingId: {
      id = R.id.btnNext;
      TextView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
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

      id = R.id.selectorRNKB;
      AutoCompleteTextView selectorRNKB = rootView.findViewById(id);
      if (selectorRNKB == null) {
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
      // Searched from rootView like every other view, so the lookups after it are not limited to
      // this layout's subtree.
      ConstraintLayout stepperLayout = rootView.findViewById(id);
      if (stepperLayout == null) {
        break missingId;
      }

      id = R.id.tlSelectorNRKB;
      TextInputLayout tlSelectorNRKB = rootView.findViewById(id);
      if (tlSelectorNRKB == null) {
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

      // The cast requires the inflated root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all fourteen lookups succeed.
      return new FragmentPengesahanBinding((ConstraintLayout) rootView, btnNext,
          binding_layoutLoading, binding_layoutToolbar, progressStep1, progressStep2, selectorRNKB,
          step1, step2, step3, stepperLayout, tlSelectorNRKB, tvRegisterSTNKTitle, tvStep1,
          tvStep3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
