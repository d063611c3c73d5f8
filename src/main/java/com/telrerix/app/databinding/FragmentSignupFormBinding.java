/*
 * Holds typed references to the views of the signup form layout, so callers reach each field
 * without doing their own lookups. A caller either inflates the layout through one of the inflate
 * overloads, which both end in bind, or passes an existing root view straight to bind. bind looks
 * up every view by id in a fixed order and wraps the included loading layout in its own binding.
 * Only then does it build the instance, and any missing view aborts with an exception naming it.
 * All fields are final and set once in the private constructor, so a binding stays tied to the one
 * view tree it was made from.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentSignupFormBinding implements ViewBinding {

  /**
   * Root of the tree, kept private and exposed only through getRoot, which returns the concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnContinue;

  @NonNull
  public final CheckBox cbStatement;

  @NonNull
  public final TextInputEditText etEmail;

  @NonNull
  public final TextInputEditText etFullName;

  @NonNull
  public final TextInputEditText etNik;

  @NonNull
  public final TextInputEditText etNoHp;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etRePassword;

  @NonNull
  public final ConstraintLayout layoutForm;

  /**
   * Holds the LayoutLoadingBinding built from the included view, not the included view itself.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final TextView tvInputPasswordTitle;

  @NonNull
  public final TextView tvStatement;

  @NonNull
  public final TextInputLayout viewEmail;

  @NonNull
  public final TextInputLayout viewFullName;

  @NonNull
  public final TextInputLayout viewNik;

  @NonNull
  public final TextInputLayout viewPassword;

  @NonNull
  public final TextInputLayout viewPhoneNumber;

  @NonNull
  public final TextInputLayout viewRepassword;

  /**
   * Private, so instances come only from bind, which passes each argument only after its lookup
   * returned non-null.
   */
  private FragmentSignupFormBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnContinue, @NonNull CheckBox cbStatement,
      @NonNull TextInputEditText etEmail, @NonNull TextInputEditText etFullName,
      @NonNull TextInputEditText etNik, @NonNull TextInputEditText etNoHp,
      @NonNull TextInputEditText etPassword, @NonNull TextInputEditText etRePassword,
      @NonNull ConstraintLayout layoutForm, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull TextView tvInputPasswordTitle, @NonNull TextView tvStatement,
      @NonNull TextInputLayout viewEmail, @NonNull TextInputLayout viewFullName,
      @NonNull TextInputLayout viewNik, @NonNull TextInputLayout viewPassword,
      @NonNull TextInputLayout viewPhoneNumber, @NonNull TextInputLayout viewRepassword) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.cbStatement = cbStatement;
    this.etEmail = etEmail;
    this.etFullName = etFullName;
    this.etNik = etNik;
    this.etNoHp = etNoHp;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.layoutForm = layoutForm;
    this.layoutLoading = layoutLoading;
    this.tvInputPasswordTitle = tvInputPasswordTitle;
    this.tvStatement = tvStatement;
    this.viewEmail = viewEmail;
    this.viewFullName = viewFullName;
    this.viewNik = viewNik;
    this.viewPassword = viewPassword;
    this.viewPhoneNumber = viewPhoneNumber;
    this.viewRepassword = viewRepassword;
  }

  /**
   * Covariant override of ViewBinding.getRoot that gives callers the ConstraintLayout without a
   * cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a parent
    // until it is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given. The parent still supplies layout params,
    // but attaching is done by hand below, so bind receives the layout's own root rather than the
    // parent that inflate would return on attach.
    View root = inflater.inflate(R.layout.fragment_signup_form, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupFormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Labeled block: id is reassigned before every lookup, so a break leaves it holding the id
    // that failed. Example: if etEmail and viewNik are both absent, id is R.id.etEmail at the
    // break, only that view is reported, and the later lookups never run.
    missingId: {
      id = R.id.btnContinue;
      // findViewById searches rootView and its descendants and casts to the declared type. A view
      // with this id but an incompatible class therefore throws ClassCastException here rather
      // than reaching the null check.
      MaterialButton btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.cbStatement;
      CheckBox cbStatement = rootView.findViewById(id);
      if (cbStatement == null) {
        break missingId;
      }

      id = R.id.etEmail;
      TextInputEditText etEmail = rootView.findViewById(id);
      if (etEmail == null) {
        break missingId;
      }

      id = R.id.etFullName;
      TextInputEditText etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etNik;
      TextInputEditText etNik = rootView.findViewById(id);
      if (etNik == null) {
        break missingId;
      }

      id = R.id.etNoHp;
      TextInputEditText etNoHp = rootView.findViewById(id);
      if (etNoHp == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRePassword;
      TextInputEditText etRePassword = rootView.findViewById(id);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.id.layoutForm;
      ConstraintLayout layoutForm = rootView.findViewById(id);
      if (layoutForm == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Runs only after the null check above; the field stores this nested binding, not the raw
      // include view.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.tvInputPasswordTitle;
      TextView tvInputPasswordTitle = rootView.findViewById(id);
      if (tvInputPasswordTitle == null) {
        break missingId;
      }

      id = R.id.tvStatement;
      TextView tvStatement = rootView.findViewById(id);
      if (tvStatement == null) {
        break missingId;
      }

      id = R.id.viewEmail;
      TextInputLayout viewEmail = rootView.findViewById(id);
      if (viewEmail == null) {
        break missingId;
      }

      id = R.id.viewFullName;
      TextInputLayout viewFullName = rootView.findViewById(id);
      if (viewFullName == null) {
        break missingId;
      }

      id = R.id.viewNik;
      TextInputLayout viewNik = rootView.findViewById(id);
      if (viewNik == null) {
        break missingId;
      }

      id = R.id.viewPassword;
      TextInputLayout viewPassword = rootView.findViewById(id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.viewPhoneNumber;
      TextInputLayout viewPhoneNumber = rootView.findViewById(id);
      if (viewPhoneNumber == null) {
        break missingId;
      }

      id = R.id.viewRepassword;
      TextInputLayout viewRepassword = rootView.findViewById(id);
      if (viewRepassword == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast requires the inflated root itself to be
      // a ConstraintLayout, otherwise ClassCastException.
      return new FragmentSignupFormBinding((ConstraintLayout) rootView, btnContinue, cbStatement,
          etEmail, etFullName, etNik, etNoHp, etPassword, etRePassword, layoutForm,
          binding_layoutLoading, tvInputPasswordTitle, tvStatement, viewEmail, viewFullName, viewNik,
          viewPassword, viewPhoneNumber, viewRepassword);
    }
    // getResourceName turns the int id into its package:type/entry name. For example, a missing
    // tvStatement yields a message ending in id/tvStatement.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
