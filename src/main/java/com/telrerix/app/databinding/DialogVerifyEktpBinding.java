/*
 * Binds the dialog_verify_ektp layout to a ConstraintLayout root with five typed children: three
 * TextViews, one MaterialButton and one ImageView. inflate creates the view tree and hands it to
 * bind. bind resolves each child by id in field order, then either returns a complete instance or
 * throws, naming the first missing id.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class DialogVerifyEktpBinding implements ViewBinding {

  /**
   * Returned by getRoot and kept private, so the root is reached only through the ViewBinding
   * contract.
   */
  private final ConstraintLayout rootView;

  public final TextView btnLater;

  public final MaterialButton btnVerifyEKTP;

  public final ImageView icVerifyEKTP;

  public final TextView tvVerifyEKTPMessage;

  public final TextView tvVerifyEKTPTitle;

  /**
   * Private, so instances come only from bind, after all five children have been found.
   */
  private DialogVerifyEktpBinding(ConstraintLayout rootView, TextView btnLater,
      MaterialButton btnVerifyEKTP, ImageView icVerifyEKTP,
      TextView tvVerifyEKTPMessage, TextView tvVerifyEKTPTitle) {
    this.rootView = rootView;
    this.btnLater = btnLater;
    this.btnVerifyEKTP = btnVerifyEKTP;
    this.icVerifyEKTP = icVerifyEKTP;
    this.tvVerifyEKTPMessage = tvVerifyEKTPMessage;
    this.tvVerifyEKTPTitle = tvVerifyEKTPTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogVerifyEktpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogVerifyEktpBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_verify_ektp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogVerifyEktpBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btnLater;
      TextView btnLater = (TextView) rootView.findViewById(id);
      if (btnLater == null) {
        break missingId;
      }

      id = R.id.btnVerifyEKTP;
      // The cast requires the view under R.id.btnVerifyEKTP to be a MaterialButton. A plain Button
      // with that id raises ClassCastException rather than the missing-view error.
      MaterialButton btnVerifyEKTP = (MaterialButton) rootView.findViewById(id);
      if (btnVerifyEKTP == null) {
        break missingId;
      }

      id = R.id.icVerifyEKTP;
      ImageView icVerifyEKTP = (ImageView) rootView.findViewById(id);
      if (icVerifyEKTP == null) {
        break missingId;
      }

      id = R.id.tvVerifyEKTPMessage;
      TextView tvVerifyEKTPMessage = (TextView) rootView.findViewById(id);
      if (tvVerifyEKTPMessage == null) {
        break missingId;
      }

      id = R.id.tvVerifyEKTPTitle;
      TextView tvVerifyEKTPTitle = (TextView) rootView.findViewById(id);
      if (tvVerifyEKTPTitle == null) {
        break missingId;
      }

      return new DialogVerifyEktpBinding((ConstraintLayout) rootView, btnLater, btnVerifyEKTP,
          icVerifyEKTP, tvVerifyEKTPMessage, tvVerifyEKTPTitle);
    }
    // getResourceName turns the int id into its full resource name, so the exception text names
    // the view instead of showing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
