/*
 * Binds the layout_main_services_new resource to typed fields under a ConstraintLayout root. The
 * fields are three ConstraintLayout entries, their icons, three further images and two text views,
 * tvEmailVerification and tvServiceTitle. The ids match those in LayoutMainServicesBinding plus
 * tvEmailVerification, but the root must be a ConstraintLayout rather than a CardView. inflate
 * creates the view tree, attaches it when asked and hands the root to bind. bind looks up all
 * eleven children in order and throws a NullPointerException naming the first one missing;
 * otherwise it casts the root and returns the holder.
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

import androidx.viewbinding.ViewBinding;

public final class LayoutMainServicesNewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout container, not a Button widget; any click listener goes on this view.
   */
  @NonNull
  public final ConstraintLayout btnEKD;

  @NonNull
  public final ConstraintLayout btnETBPKP;

  @NonNull
  public final ConstraintLayout btnPengesahan;

  @NonNull
  public final ImageView icEKD;

  @NonNull
  public final ImageView icETBPKP;

  @NonNull
  public final ImageView icPengesahan;

  @NonNull
  public final ImageView imageJasamarga;

  @NonNull
  public final ImageView imageKemendagri;

  @NonNull
  public final ImageView imagePolri;

  /**
   * The child that distinguishes this layout's bindings from those in LayoutMainServicesBinding;
   * it is required, so a layout without it fails in bind.
   */
  @NonNull
  public final TextView tvEmailVerification;

  @NonNull
  public final TextView tvServiceTitle;

  private LayoutMainServicesNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout btnEKD, @NonNull ConstraintLayout btnETBPKP,
      @NonNull ConstraintLayout btnPengesahan, @NonNull ImageView icEKD,
      @NonNull ImageView icETBPKP, @NonNull ImageView icPengesahan,
      @NonNull ImageView imageJasamarga, @NonNull ImageView imageKemendagri,
      @NonNull ImageView imagePolri, @NonNull TextView tvEmailVerification,
      @NonNull TextView tvServiceTitle) {
    this.rootView = rootView;
    this.btnEKD = btnEKD;
    this.btnETBPKP = btnETBPKP;
    this.btnPengesahan = btnPengesahan;
    this.icEKD = icEKD;
    this.icETBPKP = icETBPKP;
    this.icPengesahan = icPengesahan;
    this.imageJasamarga = imageJasamarga;
    this.imageKemendagri = imageKemendagri;
    this.imagePolri = imagePolri;
    this.tvEmailVerification = tvEmailVerification;
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainServicesNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the root stays detached until the caller adds
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainServicesNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params; addView below does the attaching, so bind always
    // receives the inflated root.
    View root = inflater.inflate(R.layout.layout_main_services_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainServicesNewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so a failure leaves that id for the error
    // message. For example, a missing tvEmailVerification after the nine earlier views are found
    // reports R.id.tvEmailVerification.
    missingId: {
      id = R.id.btnEKD;
      ConstraintLayout btnEKD = (ConstraintLayout) rootView.findViewById(id);
      if (btnEKD == null) {
        break missingId;
      }

      id = R.id.btnETBPKP;
      ConstraintLayout btnETBPKP = (ConstraintLayout) rootView.findViewById(id);
      if (btnETBPKP == null) {
        break missingId;
      }

      id = R.id.btnPengesahan;
      ConstraintLayout btnPengesahan = (ConstraintLayout) rootView.findViewById(id);
      if (btnPengesahan == null) {
        break missingId;
      }

      id = R.id.icEKD;
      ImageView icEKD = (ImageView) rootView.findViewById(id);
      if (icEKD == null) {
        break missingId;
      }

      id = R.id.icETBPKP;
      ImageView icETBPKP = (ImageView) rootView.findViewById(id);
      if (icETBPKP == null) {
        break missingId;
      }

      id = R.id.icPengesahan;
      ImageView icPengesahan = (ImageView) rootView.findViewById(id);
      if (icPengesahan == null) {
        break missingId;
      }

      id = R.id.imageJasamarga;
      ImageView imageJasamarga = (ImageView) rootView.findViewById(id);
      if (imageJasamarga == null) {
        break missingId;
      }

      id = R.id.imageKemendagri;
      ImageView imageKemendagri = (ImageView) rootView.findViewById(id);
      if (imageKemendagri == null) {
        break missingId;
      }

      id = R.id.imagePolri;
      ImageView imagePolri = (ImageView) rootView.findViewById(id);
      if (imagePolri == null) {
        break missingId;
      }

      // Looked up after the three images and before the title, so the ids listed ahead of it are
      // checked first when several views are missing.
      id = R.id.tvEmailVerification;
      TextView tvEmailVerification = (TextView) rootView.findViewById(id);
      if (tvEmailVerification == null) {
        break missingId;
      }

      // The final required child; once it is found, only the root cast can still fail.
      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = (TextView) rootView.findViewById(id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all eleven lookups succeed; any other root
      // type throws ClassCastException.
      return new LayoutMainServicesNewBinding((ConstraintLayout) rootView, btnEKD, btnETBPKP,
          btnPengesahan, icEKD, icETBPKP, icPengesahan, imageJasamarga, imageKemendagri, imagePolri,
          tvEmailVerification, tvServiceTitle);
    }
    // Reached only through a break; the id is turned into its resource name so the exception names
    // the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
