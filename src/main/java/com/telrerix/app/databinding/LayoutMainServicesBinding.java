/*
 * Binds the layout_main_services resource, whose root is a CardView, to typed fields. These are
 * three ConstraintLayout entries (btnEKD, btnETBPKP and btnPengesahan), their three icons, three
 * further images and a title TextView. The inflate overloads inflate the layout, optionally add it
 * to a parent and then call bind. bind resolves all ten children by id in a fixed order and stops
 * at the first one missing. It then turns that id into its resource name for a
 * NullPointerException. Only when every lookup succeeds does it cast the root and build the
 * holder.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutMainServicesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The btn fields are ConstraintLayout containers rather than Button widgets, so click handling
   * is set on the container views.
   */
  @NonNull
  public final ConstraintLayout btnEKD;

  @NonNull
  public final ConstraintLayout btnETBPKP;

  @NonNull
  public final ConstraintLayout btnPengesahan;

  /**
   * Each ic field is a child looked up under the same root, separate from its btn container field.
   */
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

  @NonNull
  public final TextView tvServiceTitle;

  private LayoutMainServicesBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout btnEKD, @NonNull ConstraintLayout btnETBPKP,
      @NonNull ConstraintLayout btnPengesahan, @NonNull ImageView icEKD,
      @NonNull ImageView icETBPKP, @NonNull ImageView icPengesahan,
      @NonNull ImageView imageJasamarga, @NonNull ImageView imageKemendagri,
      @NonNull ImageView imagePolri, @NonNull TextView tvServiceTitle) {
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
    this.tvServiceTitle = tvServiceTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMainServicesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; the caller must place the returned CardView
    // root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMainServicesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so bind gets the CardView root rather than the parent;
    // attaching happens below.
    View root = inflater.inflate(R.layout.layout_main_services, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMainServicesBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order listed, and each one sets id first. For example, if the first three
    // are found but icEKD is absent, the block exits with id equal to R.id.icEKD. The later
    // lookups are skipped and the message names icEKD.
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

      // These three image lookups use the same id names as LayoutLogoSamsatNasionalBinding, but
      // here they are searched for anywhere under this CardView root.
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

      // This is the last required child; once it is found, the only remaining failure is the cast
      // of the root.
      id = R.id.tvServiceTitle;
      TextView tvServiceTitle = (TextView) rootView.findViewById(id);
      if (tvServiceTitle == null) {
        break missingId;
      }

      // The root is cast to CardView here, so a root of any other type throws ClassCastException
      // after all ten lookups succeed.
      return new LayoutMainServicesBinding((CardView) rootView, btnEKD, btnETBPKP, btnPengesahan,
          icEKD, icETBPKP, icPengesahan, imageJasamarga, imageKemendagri, imagePolri,
          tvServiceTitle);
    }
    // getResourceName turns the stored id into a package:id/name string, so the failure message
    // identifies the view instead of a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
