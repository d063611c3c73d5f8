/*
 * Gives typed access to the views of the fragment_forgot_password_input layout through public
 * final fields. inflate builds the view tree, may attach it, and then calls bind. bind can also be
 * called on a tree that already exists. bind finds each required child by id and passes them all
 * to the private constructor, so no looked-up view is null. The only other state is the root,
 * which getRoot returns.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class FragmentForgotPasswordInputBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etRePassword;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Stores the binding made from the layoutLoading view rather than the view itself, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final TextView tvInputPasswordTitle;

  @NonNull
  public final TextInputLayout viewPassword;

  @NonNull
  public final TextInputLayout viewRepassword;

  private FragmentForgotPasswordInputBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnContinue, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etRePassword, @NonNull ImageView imageLogo,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull TextView tvInputPasswordTitle,
      @NonNull TextInputLayout viewPassword, @NonNull TextInputLayout viewRepassword) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.etPassword = etPassword;
    this.etRePassword = etRePassword;
    this.imageLogo = imageLogo;
    this.layoutLoading = layoutLoading;
    this.tvInputPasswordTitle = tvInputPasswordTitle;
    this.viewPassword = viewPassword;
    this.viewRepassword = viewRepassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordInputBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is off even when a parent is given, so the parent still shapes the root's layout
    // params while the attach step below stays separate.
    View root = inflater.inflate(R.layout.fragment_forgot_password_input, parent, false);
    // A true attachToParent needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordInputBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out of this block, so lookups run in field order and stop at the
    // first miss. If btnContinue and etPassword are found but etRePassword is not, id is left at
    // R.id.etRePassword and the later lookups never run.
    missingId: {
      id = R.id.btnContinue;
      TextView btnContinue = rootView.findViewById(id);
      if (btnContinue == null) {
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

      id = R.id.imageLogo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The found view is bound through LayoutLoadingBinding before the next lookup, and only that
      // binding goes to the constructor.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.tvInputPasswordTitle;
      TextView tvInputPasswordTitle = rootView.findViewById(id);
      if (tvInputPasswordTitle == null) {
        break missingId;
      }

      id = R.id.viewPassword;
      TextInputLayout viewPassword = rootView.findViewById(id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.viewRepassword;
      TextInputLayout viewRepassword = rootView.findViewById(id);
      if (viewRepassword == null) {
        break missingId;
      }

      // Works only when the given root is a ConstraintLayout; any other root type throws
      // ClassCastException here, after every lookup has passed.
      return new FragmentForgotPasswordInputBinding((ConstraintLayout) rootView, btnContinue,
          etPassword, etRePassword, imageLogo, binding_layoutLoading, tvInputPasswordTitle,
          viewPassword, viewRepassword);
    }
    // Reached only through a break. id still names the missing view, so the message carries its
    // full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
