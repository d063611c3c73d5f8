/*
 * Gives typed access to the layout_detail_vehicle tree: fourteen TextViews under a LinearLayout
 * root. They form seven pairs in which a tvDetail view and a Title view share a suffix: Merk,
 * Model, NIK, Nama, NoRangka, Nrkb and Warna. Both inflate overloads build the tree and defer to
 * bind, the only caller of the private constructor, so every field of a returned binding is final
 * and non-null.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class LayoutDetailVehicleBinding implements ViewBinding {
  /**
   * Unlike the other bound views, the root is never looked up by ID; bind casts whatever view it
   * is given.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDetailMerk;

  @NonNull
  public final TextView tvDetailModel;

  @NonNull
  public final TextView tvDetailNIK;

  @NonNull
  public final TextView tvDetailNama;

  @NonNull
  public final TextView tvDetailNoRangka;

  @NonNull
  public final TextView tvDetailNrkb;

  @NonNull
  public final TextView tvDetailWarna;

  @NonNull
  public final TextView tvMerkTitle;

  @NonNull
  public final TextView tvModelTitle;

  @NonNull
  public final TextView tvNIKTitle;

  @NonNull
  public final TextView tvNamaTitle;

  @NonNull
  public final TextView tvNoRangkaTitle;

  @NonNull
  public final TextView tvNrkbTitle;

  @NonNull
  public final TextView tvWarnaTitle;

  /**
   * All fourteen view parameters are TextViews, so the compiler cannot catch a swapped argument.
   * The order must match the single call in bind.
   */
  private LayoutDetailVehicleBinding(@NonNull LinearLayout rootView, @NonNull TextView tvDetailMerk,
      @NonNull TextView tvDetailModel, @NonNull TextView tvDetailNIK, @NonNull TextView tvDetailNama,
      @NonNull TextView tvDetailNoRangka, @NonNull TextView tvDetailNrkb,
      @NonNull TextView tvDetailWarna, @NonNull TextView tvMerkTitle,
      @NonNull TextView tvModelTitle, @NonNull TextView tvNIKTitle, @NonNull TextView tvNamaTitle,
      @NonNull TextView tvNoRangkaTitle, @NonNull TextView tvNrkbTitle,
      @NonNull TextView tvWarnaTitle) {
    this.rootView = rootView;
    this.tvDetailMerk = tvDetailMerk;
    this.tvDetailModel = tvDetailModel;
    this.tvDetailNIK = tvDetailNIK;
    this.tvDetailNama = tvDetailNama;
    this.tvDetailNoRangka = tvDetailNoRangka;
    this.tvDetailNrkb = tvDetailNrkb;
    this.tvDetailWarna = tvDetailWarna;
    this.tvMerkTitle = tvMerkTitle;
    this.tvModelTitle = tvModelTitle;
    this.tvNIKTitle = tvNIKTitle;
    this.tvNamaTitle = tvNamaTitle;
    this.tvNoRangkaTitle = tvNoRangkaTitle;
    this.tvNrkbTitle = tvNrkbTitle;
    this.tvWarnaTitle = tvWarnaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDetailVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout_ attributes on the root tag are not turned into LayoutParams. Default
    // ones are made when the root is later added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDetailVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach, so it returns the layout root that bind expects. The parent,
    // if given, only supplies layout params, and addView attaches the root when asked.
    View root = inflater.inflate(R.layout.layout_detail_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDetailVehicleBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    // Detail views are looked up first, then titles, and the first null breaks out past the
    // return. With tvDetailNama and tvWarnaTitle both missing, only tvDetailNama is named.
    missingId: {
      id = R.id.tvDetailMerk;
      // findViewById is generic, so a non-TextView under this ID throws ClassCastException here
      // rather than the missing-view exception. The same holds for every lookup below.
      TextView tvDetailMerk = rootView.findViewById(id);
      if (tvDetailMerk == null) {
        break missingId;
      }

      id = R.id.tvDetailModel;
      TextView tvDetailModel = rootView.findViewById(id);
      if (tvDetailModel == null) {
        break missingId;
      }

      id = R.id.tvDetailNIK;
      TextView tvDetailNIK = rootView.findViewById(id);
      if (tvDetailNIK == null) {
        break missingId;
      }

      id = R.id.tvDetailNama;
      TextView tvDetailNama = rootView.findViewById(id);
      if (tvDetailNama == null) {
        break missingId;
      }

      id = R.id.tvDetailNoRangka;
      TextView tvDetailNoRangka = rootView.findViewById(id);
      if (tvDetailNoRangka == null) {
        break missingId;
      }

      id = R.id.tvDetailNrkb;
      TextView tvDetailNrkb = rootView.findViewById(id);
      if (tvDetailNrkb == null) {
        break missingId;
      }

      id = R.id.tvDetailWarna;
      TextView tvDetailWarna = rootView.findViewById(id);
      if (tvDetailWarna == null) {
        break missingId;
      }

      id = R.id.tvMerkTitle;
      TextView tvMerkTitle = rootView.findViewById(id);
      if (tvMerkTitle == null) {
        break missingId;
      }

      id = R.id.tvModelTitle;
      TextView tvModelTitle = rootView.findViewById(id);
      if (tvModelTitle == null) {
        break missingId;
      }

      id = R.id.tvNIKTitle;
      TextView tvNIKTitle = rootView.findViewById(id);
      if (tvNIKTitle == null) {
        break missingId;
      }

      id = R.id.tvNamaTitle;
      TextView tvNamaTitle = rootView.findViewById(id);
      if (tvNamaTitle == null) {
        break missingId;
      }

      id = R.id.tvNoRangkaTitle;
      TextView tvNoRangkaTitle = rootView.findViewById(id);
      if (tvNoRangkaTitle == null) {
        break missingId;
      }

      id = R.id.tvNrkbTitle;
      TextView tvNrkbTitle = rootView.findViewById(id);
      if (tvNrkbTitle == null) {
        break missingId;
      }

      id = R.id.tvWarnaTitle;
      TextView tvWarnaTitle = rootView.findViewById(id);
      if (tvWarnaTitle == null) {
        break missingId;
      }

      // The LinearLayout cast comes only after all fourteen lookups pass, so a root of another
      // type fails here with ClassCastException.
      return new LayoutDetailVehicleBinding((LinearLayout) rootView, tvDetailMerk, tvDetailModel,
          tvDetailNIK, tvDetailNama, tvDetailNoRangka, tvDetailNrkb, tvDetailWarna, tvMerkTitle,
          tvModelTitle, tvNIKTitle, tvNamaTitle, tvNoRangkaTitle, tvNrkbTitle, tvWarnaTitle);
    }
    // getResourceName turns the failed ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a binding with every field set or throws; it never returns a partial
    // one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
