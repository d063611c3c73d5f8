/*
 * Wraps the view tree of the fragment_informasi_ranmor layout in a holder whose public final
 * fields point at its buttons, cards, linear layouts and text views, so callers reach them without
 * repeated lookups. Both inflate overloads build the tree from the layout and pass it to bind.
 * bind finds each required view by id in a fixed order, and it either returns a filled holder or
 * throws on the first view it cannot find. Every field is final and is set once in the private
 * constructor, which only bind calls, so a holder never changes after it is built.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, either directly or through inflate, so every field is non-null by
 * the time a caller sees it.
 */
public final class FragmentInformasiRanmorBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnBack;

  @NonNull
  public final CardView cardButton;

  @NonNull
  public final LinearLayout cardInformasi;

  @NonNull
  public final CardView cardInformasiKendaraan;

  @NonNull
  public final LinearLayout llayoutTitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInformasi2;

  @NonNull
  public final TextView tvInformasi3;

  @NonNull
  public final TextView tvNoRangka;

  @NonNull
  public final TextView tvNrkb;

  @NonNull
  public final TextView tvPeriodSTNK;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvResultDesc;

  @NonNull
  public final TextView tvStatusPengesahanSTNK;

  @NonNull
  public final TextView tvStatusPenghapusanRegident;

  @NonNull
  public final TextView tvStatusPeriodSTNK;

  @NonNull
  public final TextView tvStatusPeriodSWDJKKJ;

  /**
   * Takes the views in the same order bind looks them up, and only bind calls it, after each
   * argument has passed its null check.
   */
  private FragmentInformasiRanmorBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnBack,
      @NonNull CardView cardButton, @NonNull LinearLayout cardInformasi,
      @NonNull CardView cardInformasiKendaraan, @NonNull LinearLayout llayoutTitle,
      @NonNull TextView title, @NonNull TextView tvDate, @NonNull TextView tvInformasi2,
      @NonNull TextView tvInformasi3, @NonNull TextView tvNoRangka, @NonNull TextView tvNrkb,
      @NonNull TextView tvPeriodSTNK, @NonNull TextView tvResult, @NonNull TextView tvResultDesc,
      @NonNull TextView tvStatusPengesahanSTNK, @NonNull TextView tvStatusPenghapusanRegident,
      @NonNull TextView tvStatusPeriodSTNK, @NonNull TextView tvStatusPeriodSWDJKKJ) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.cardButton = cardButton;
    this.cardInformasi = cardInformasi;
    this.cardInformasiKendaraan = cardInformasiKendaraan;
    this.llayoutTitle = llayoutTitle;
    this.title = title;
    this.tvDate = tvDate;
    this.tvInformasi2 = tvInformasi2;
    this.tvInformasi3 = tvInformasi3;
    this.tvNoRangka = tvNoRangka;
    this.tvNrkb = tvNrkb;
    this.tvPeriodSTNK = tvPeriodSTNK;
    this.tvResult = tvResult;
    this.tvResultDesc = tvResultDesc;
    this.tvStatusPengesahanSTNK = tvStatusPengesahanSTNK;
    this.tvStatusPenghapusanRegident = tvStatusPenghapusanRegident;
    this.tvStatusPeriodSTNK = tvStatusPeriodSTNK;
    this.tvStatusPeriodSWDJKKJ = tvStatusPeriodSWDJKKJ;
  }

  /**
   * Returns the same instance on every call, which is the view that was handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent, so the inflater has no parent to build layout params from, and the
   * root's layout_ attributes in the XML are not applied at this point.
   */
  @NonNull
  public static FragmentInformasiRanmorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformasiRanmorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. The parent still supplies layout params for
    // the root, and attaching is done by hand below. This way root stays the layout's own top
    // view, because when the inflater attaches a view itself it returns the parent instead.
    View root = inflater.inflate(R.layout.fragment_informasi_ranmor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since a null parent makes this
      // call throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * findViewById searches rootView itself as well as all of its descendants. A found view whose
   * class differs from its field's type throws ClassCastException at its cast.
   */
  @NonNull
  public static FragmentInformasiRanmorBinding bind(@NonNull View rootView) {
    // Assigned before every lookup so that, when the block is left early, it still holds the id of
    // the view that was not found.
    int id;
    // A break out of this labeled block skips the return and falls through to the error below.
    // Reaching the end of the block means all eighteen views were found.
    missingId: {
      id = R.id.btn_back;
      Button btnBack = (Button) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.card_button;
      CardView cardButton = (CardView) rootView.findViewById(id);
      if (cardButton == null) {
        break missingId;
      }

      id = R.id.card_informasi;
      LinearLayout cardInformasi = (LinearLayout) rootView.findViewById(id);
      if (cardInformasi == null) {
        break missingId;
      }

      id = R.id.card_informasi_kendaraan;
      CardView cardInformasiKendaraan = (CardView) rootView.findViewById(id);
      if (cardInformasiKendaraan == null) {
        break missingId;
      }

      id = R.id.llayout_title;
      LinearLayout llayoutTitle = (LinearLayout) rootView.findViewById(id);
      if (llayoutTitle == null) {
        break missingId;
      }

      // Looked up with androidx.core's R.id.title rather than an id from the app's R class, so the
      // layout must carry a view with that library id.
      id = androidx.core.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_informasi_2;
      TextView tvInformasi2 = (TextView) rootView.findViewById(id);
      if (tvInformasi2 == null) {
        break missingId;
      }

      id = R.id.tv_informasi_3;
      TextView tvInformasi3 = (TextView) rootView.findViewById(id);
      if (tvInformasi3 == null) {
        break missingId;
      }

      id = R.id.tv_NoRangka;
      TextView tvNoRangka = (TextView) rootView.findViewById(id);
      if (tvNoRangka == null) {
        break missingId;
      }

      id = R.id.tv_nrkb;
      TextView tvNrkb = (TextView) rootView.findViewById(id);
      if (tvNrkb == null) {
        break missingId;
      }

      id = R.id.tv_period_STNK;
      TextView tvPeriodSTNK = (TextView) rootView.findViewById(id);
      if (tvPeriodSTNK == null) {
        break missingId;
      }

      id = R.id.tv_result;
      TextView tvResult = (TextView) rootView.findViewById(id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.tv_result_desc;
      TextView tvResultDesc = (TextView) rootView.findViewById(id);
      if (tvResultDesc == null) {
        break missingId;
      }

      id = R.id.tv_status_pengesahan_STNK;
      TextView tvStatusPengesahanSTNK = (TextView) rootView.findViewById(id);
      if (tvStatusPengesahanSTNK == null) {
        break missingId;
      }

      id = R.id.tv_status_penghapusan_regident;
      TextView tvStatusPenghapusanRegident = (TextView) rootView.findViewById(id);
      if (tvStatusPenghapusanRegident == null) {
        break missingId;
      }

      id = R.id.tv_status_period_STNK;
      TextView tvStatusPeriodSTNK = (TextView) rootView.findViewById(id);
      if (tvStatusPeriodSTNK == null) {
        break missingId;
      }

      id = R.id.tv_status_period_SWDJKKJ;
      TextView tvStatusPeriodSWDJKKJ = (TextView) rootView.findViewById(id);
      if (tvStatusPeriodSWDJKKJ == null) {
        break missingId;
      }

      // rootView is cast here, so a root that is not a ConstraintLayout fails with
      // ClassCastException only after every child lookup has succeeded.
      return new FragmentInformasiRanmorBinding((ConstraintLayout) rootView, btnBack, cardButton,
          cardInformasi, cardInformasiKendaraan, llayoutTitle, title, tvDate, tvInformasi2,
          tvInformasi3, tvNoRangka, tvNrkb, tvPeriodSTNK, tvResult, tvResultDesc,
          tvStatusPengesahanSTNK, tvStatusPenghapusanRegident, tvStatusPeriodSTNK,
          tvStatusPeriodSWDJKKJ);
    }
    // Reached only after a break, with id holding the first missing view. For example, if tv_nrkb
    // is absent, the eleven lookups before it succeed, id is R.id.tv_nrkb, and getResourceName
    // yields a name of the form package:id/tv_nrkb.
    String missingId = rootView.getResources().getResourceName(id);
    // The constructor is never reached on this path, so no partly filled holder escapes. The
    // exception reports a layout that does not match the fields, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
