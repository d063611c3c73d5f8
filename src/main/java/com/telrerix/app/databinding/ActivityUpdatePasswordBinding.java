/*
 * Builds a typed holder for the views of the activity_update_password layout. inflate creates the
 * view tree, bind finds each required view by id in a fixed order, and the private constructor
 * stores them in public final fields. A view that cannot be found stops binding with an exception
 * that names its id. The views of the loading and toolbar includes are wrapped in their own
 * bindings.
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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import androidx.viewbinding.ViewBinding;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  /**
   * The ConstraintLayout at the top of the layout, returned by getRoot. Unlike the other fields it
   * is not looked up by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputEditText etPassword;

  @NonNull
  public final TextInputEditText etPasswordNew;

  @NonNull
  public final TextInputEditText etRePassword;

  @NonNull
  public final ImageView imageLogo;

  /**
   * Holds the nested binding of the included layout, not its root view. layoutToolbar is built the
   * same way.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextInputLayout viewPassword;

  @NonNull
  public final TextInputLayout viewPasswordNew;

  @NonNull
  public final TextInputLayout viewRepassword;

  /**
   * Private and called only from bind, after every lookup succeeded, so none of the stored
   * references is null.
   */
  private ActivityUpdatePasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSave, @NonNull TextInputEditText etPassword,
      @NonNull TextInputEditText etPasswordNew, @NonNull TextInputEditText etRePassword,
      @NonNull ImageView imageLogo, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull TextView tvTitle,
      @NonNull TextInputLayout viewPassword, @NonNull TextInputLayout viewPasswordNew,
      @NonNull TextInputLayout viewRepassword) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.etPassword = etPassword;
    this.etPasswordNew = etPasswordNew;
    this.etRePassword = etRePassword;
    this.imageLogo = imageLogo;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.tvTitle = tvTitle;
    this.viewPassword = viewPassword;
    this.viewPasswordNew = viewPasswordNew;
    this.viewRepassword = viewRepassword;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the new root rather than the parent, which bind
    // needs. The parent is only used for layout params.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is updated before each lookup, so a break reports the first missing view in this order.
      // A view with a matching id but the wrong class fails at the cast instead.
      id = R.id.btnSave;
      MaterialButton btnSave = (MaterialButton) rootView.findViewById(id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.etPassword;
      TextInputEditText etPassword = (TextInputEditText) rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etPasswordNew;
      TextInputEditText etPasswordNew = (TextInputEditText) rootView.findViewById(id);
      if (etPasswordNew == null) {
        break missingId;
      }

      id = R.id.etRePassword;
      TextInputEditText etRePassword = (TextInputEditText) rootView.findViewById(id);
      if (etRePassword == null) {
        break missingId;
      }

      id = R.id.imageLogo;
      ImageView imageLogo = (ImageView) rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The include's root is bound separately. A missing view inside it makes the nested bind
      // throw before this binding exists.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewPassword;
      TextInputLayout viewPassword = (TextInputLayout) rootView.findViewById(id);
      if (viewPassword == null) {
        break missingId;
      }

      id = R.id.viewPasswordNew;
      TextInputLayout viewPasswordNew = (TextInputLayout) rootView.findViewById(id);
      if (viewPasswordNew == null) {
        break missingId;
      }

      id = R.id.viewRepassword;
      TextInputLayout viewRepassword = (TextInputLayout) rootView.findViewById(id);
      if (viewRepassword == null) {
        break missingId;
      }

      // Reached only if no check broke out. A root that is not a ConstraintLayout fails here with
      // a ClassCastException.
      return new ActivityUpdatePasswordBinding((ConstraintLayout) rootView, btnSave, etPassword,
          etPasswordNew, etRePassword, imageLogo, binding_layoutLoading, binding_layoutToolbar,
          tvTitle, viewPassword, viewPasswordNew, viewRepassword);
    }
    // For example, if btnSave and etPassword are found but etPasswordNew is not, id is
    // R.id.etPasswordNew, and its full resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
