/*
 * Binds the fragment_ekd layout, whose root ConstraintLayout holds an AutoCompleteTextView, a
 * TextInputLayout and an included loading layout wrapped in its own LayoutLoadingBinding. bind
 * resolves the three ids in field order and returns an instance only when all of them are found.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentEkdBinding implements ViewBinding {

  private final ConstraintLayout rootView;

  public final AutoCompleteTextView atvNRKB;

  /**
   * A nested binding that bind builds from the view with id R.id.layoutLoading.
   */
  public final LayoutLoadingBinding layoutLoading;

  public final TextInputLayout viewNRKB;

  private FragmentEkdBinding(ConstraintLayout rootView,
      AutoCompleteTextView atvNRKB, LayoutLoadingBinding layoutLoading,
      TextInputLayout viewNRKB) {
    this.rootView = rootView;
    this.atvNRKB = atvNRKB;
    this.layoutLoading = layoutLoading;
    this.viewNRKB = viewNRKB;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static FragmentEkdBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static FragmentEkdBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_ekd, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentEkdBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.atvNRKB;
      // Checked before viewNRKB, so if both are absent the error names atvNRKB.
      AutoCompleteTextView atvNRKB = (AutoCompleteTextView) rootView.findViewById(id);
      if (atvNRKB == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Built before viewNRKB is looked up, so this work is thrown away if that later lookup
      // fails.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.viewNRKB;
      TextInputLayout viewNRKB = (TextInputLayout) rootView.findViewById(id);
      if (viewNRKB == null) {
        break missingId;
      }

      // The root cast requires bind to be given the layout's top-level ConstraintLayout, not one
      // of its children.
      return new FragmentEkdBinding((ConstraintLayout) rootView, atvNRKB, binding_layoutLoading,
          viewNRKB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
