/*
 * Binds the fragment_etbpkp layout. Either inflate path inflates it and passes the root to bind.
 * bind looks up the AutoCompleteTextView, the included loading view and the TextInputLayout. It
 * builds the binding only if all three are found, and otherwise throws with the name of the first
 * missing id.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentEtbpkpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AutoCompleteTextView atvNRKB;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final TextInputLayout viewNRKB;

  private FragmentEtbpkpBinding(@NonNull ConstraintLayout rootView,
      @NonNull AutoCompleteTextView atvNRKB, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull TextInputLayout viewNRKB) {
    this.rootView = rootView;
    this.atvNRKB = atvNRKB;
    this.layoutLoading = layoutLoading;
    this.viewNRKB = viewNRKB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEtbpkpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEtbpkpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the parent only contributes layout params, and adding the view to it
    // happens below. attachToParent true with a null parent throws at addView.
    View root = inflater.inflate(R.layout.fragment_etbpkp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEtbpkpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id left in `id` for the error below.
    int id;
    missingId: {
      id = R.id.atvNRKB;
      AutoCompleteTextView atvNRKB = rootView.findViewById(id);
      if (atvNRKB == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The loading view gets its own binding object, so its children are reached through
      // layoutLoading and not looked up here.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.viewNRKB;
      // This is looked up separately from atvNRKB, and bind does not check how the two views are
      // nested.
      TextInputLayout viewNRKB = rootView.findViewById(id);
      if (viewNRKB == null) {
        break missingId;
      }

      // The ConstraintLayout cast comes last, so a root of another type fails with
      // ClassCastException only after all lookups have passed.
      return new FragmentEtbpkpBinding((ConstraintLayout) rootView, atvNRKB, binding_layoutLoading,
          viewNRKB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
