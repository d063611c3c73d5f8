/*
 * Binds the item_main_daftar_kendaraan layout, a ConstraintLayout root holding two ImageViews, two
 * nested ConstraintLayouts and four TextViews. Construction always goes through bind, reached
 * directly or from inflate. bind resolves the eight children in declared order and passes them to
 * the private constructor, so every public field is non-null. A child that cannot be found stops
 * the lookup and produces a NullPointerException carrying that child's resource name.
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

public final class ItemMainDaftarKendaraanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icAddNRKB;

  @NonNull
  public final ImageView icKorlantas;

  /**
   * layoutAddNRKB and layoutNRKB are ConstraintLayouts nested under the root, so they are
   * different objects from the one getRoot returns.
   */
  @NonNull
  public final ConstraintLayout layoutAddNRKB;

  @NonNull
  public final ConstraintLayout layoutNRKB;

  @NonNull
  public final TextView tvAddNRKB;

  @NonNull
  public final TextView tvKorlantas1;

  @NonNull
  public final TextView tvKorlantas2;

  @NonNull
  public final TextView tvNRKB;

  private ItemMainDaftarKendaraanBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icAddNRKB, @NonNull ImageView icKorlantas,
      @NonNull ConstraintLayout layoutAddNRKB, @NonNull ConstraintLayout layoutNRKB,
      @NonNull TextView tvAddNRKB, @NonNull TextView tvKorlantas1, @NonNull TextView tvKorlantas2,
      @NonNull TextView tvNRKB) {
    this.rootView = rootView;
    this.icAddNRKB = icAddNRKB;
    this.icKorlantas = icKorlantas;
    this.layoutAddNRKB = layoutAddNRKB;
    this.layoutNRKB = layoutNRKB;
    this.tvAddNRKB = tvAddNRKB;
    this.tvKorlantas1 = tvKorlantas1;
    this.tvKorlantas2 = tvKorlantas2;
    this.tvNRKB = tvNRKB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMainDaftarKendaraanBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form passes a null parent and false, so the root is neither attached nor
    // given layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMainDaftarKendaraanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching is requested; the manual addView below performs
    // the attach.
    View root = inflater.inflate(R.layout.item_main_daftar_kendaraan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMainDaftarKendaraanBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each id is assigned before its lookup so the failure path can report it. For example, with
      // icAddNRKB present but icKorlantas absent, id equals R.id.icKorlantas at the break.
      id = R.id.icAddNRKB;
      ImageView icAddNRKB = rootView.findViewById(id);
      if (icAddNRKB == null) {
        break missingId;
      }

      id = R.id.icKorlantas;
      ImageView icKorlantas = rootView.findViewById(id);
      if (icKorlantas == null) {
        break missingId;
      }

      id = R.id.layoutAddNRKB;
      ConstraintLayout layoutAddNRKB = rootView.findViewById(id);
      if (layoutAddNRKB == null) {
        break missingId;
      }

      id = R.id.layoutNRKB;
      ConstraintLayout layoutNRKB = rootView.findViewById(id);
      if (layoutNRKB == null) {
        break missingId;
      }

      id = R.id.tvAddNRKB;
      TextView tvAddNRKB = rootView.findViewById(id);
      if (tvAddNRKB == null) {
        break missingId;
      }

      id = R.id.tvKorlantas1;
      TextView tvKorlantas1 = rootView.findViewById(id);
      if (tvKorlantas1 == null) {
        break missingId;
      }

      id = R.id.tvKorlantas2;
      TextView tvKorlantas2 = rootView.findViewById(id);
      if (tvKorlantas2 == null) {
        break missingId;
      }

      id = R.id.tvNRKB;
      TextView tvNRKB = rootView.findViewById(id);
      if (tvNRKB == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned non-null, which is what the NonNull
      // annotations on the fields rely on.
      return new ItemMainDaftarKendaraanBinding((ConstraintLayout) rootView, icAddNRKB, icKorlantas,
          layoutAddNRKB, layoutNRKB, tvAddNRKB, tvKorlantas1, tvKorlantas2, tvNRKB);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
