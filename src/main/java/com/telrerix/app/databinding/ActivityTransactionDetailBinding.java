/*
 * Builds a typed holder for the views of the activity_transaction_detail layout. inflate creates
 * the view tree, bind finds each required view by id, and the private constructor stores them in
 * public final fields. bind checks the views in a fixed order and throws on the first one it
 * cannot find, so a returned binding has no null field. The views of two included layouts are
 * wrapped in their own bindings. The root SwipeRefreshLayout is stored twice, as rootView and as
 * pullToRefresh.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActivityTransactionDetailBinding implements ViewBinding {
  /**
   * The outermost view of the inflated layout, returned by getRoot. It is the same object as
   * pullToRefresh, so refresh handling and the root can be reached through either field.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final MaterialButton btnTracking;

  @NonNull
  public final CardView cardInform;

  /**
   * divDelivery, divTicker and divTrax are kept as plain View because bind does not cast them, so
   * any view type with these ids is accepted.
   */
  @NonNull
  public final View divDelivery;

  @NonNull
  public final View divTicker;

  @NonNull
  public final View divTrax;

  @NonNull
  public final ImageView imgCourier;

  @NonNull
  public final ImageView imgETBPKP;

  @NonNull
  public final TextView labelDaftarUlang;

  @NonNull
  public final TextView labelShippingMethod;

  @NonNull
  public final TextView labelTimeLimit;

  @NonNull
  public final TextView labelTotalTrax;

  @NonNull
  public final TextView labelTrxDate;

  /**
   * Holds the binding of the included layout rather than its root view; bind creates it by passing
   * the found view to LayoutLoadingBinding.bind.
   */
  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final ConstraintLayout layoutPengiriman;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout layoutTraxInfo;

  /**
   * Set from the root view itself rather than from an id lookup, so it can never be missing, only
   * of the wrong type.
   */
  @NonNull
  public final SwipeRefreshLayout pullToRefresh;

  @NonNull
  public final RecyclerView stepper;

  @NonNull
  public final TextView tvColor;

  @NonNull
  public final TextView tvCourier;

  @NonNull
  public final TextView tvDetailTitle;

  @NonNull
  public final TextView tvMerk;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvNik;

  @NonNull
  public final TextView tvNrkb;

  @NonNull
  public final TextView tvPaymentCode;

  @NonNull
  public final TextView tvRangka;

  @NonNull
  public final TextView tvRegisterNumber;

  @NonNull
  public final TextView tvResi;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvTicker;

  @NonNull
  public final TextView tvTotalTrax;

  @NonNull
  public final TextView tvTrxDate;

  /**
   * Only bind calls this, and only after every lookup has returned non-null, so each field is set
   * exactly once to a found view.
   */
  private ActivityTransactionDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView btnConfirm, @NonNull MaterialButton btnTracking,
      @NonNull CardView cardInform, @NonNull View divDelivery, @NonNull View divTicker,
      @NonNull View divTrax, @NonNull ImageView imgCourier, @NonNull ImageView imgETBPKP,
      @NonNull TextView labelDaftarUlang, @NonNull TextView labelShippingMethod,
      @NonNull TextView labelTimeLimit, @NonNull TextView labelTotalTrax,
      @NonNull TextView labelTrxDate, @NonNull LayoutLoadingBinding layoutLoading,
      @NonNull ConstraintLayout layoutPengiriman, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull LinearLayout layoutTraxInfo, @NonNull SwipeRefreshLayout pullToRefresh,
      @NonNull RecyclerView stepper, @NonNull TextView tvColor, @NonNull TextView tvCourier,
      @NonNull TextView tvDetailTitle, @NonNull TextView tvMerk, @NonNull TextView tvModel,
      @NonNull TextView tvName, @NonNull TextView tvNik, @NonNull TextView tvNrkb,
      @NonNull TextView tvPaymentCode, @NonNull TextView tvRangka,
      @NonNull TextView tvRegisterNumber, @NonNull TextView tvResi, @NonNull TextView tvStatus,
      @NonNull TextView tvTicker, @NonNull TextView tvTotalTrax, @NonNull TextView tvTrxDate) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.btnTracking = btnTracking;
    this.cardInform = cardInform;
    this.divDelivery = divDelivery;
    this.divTicker = divTicker;
    this.divTrax = divTrax;
    this.imgCourier = imgCourier;
    this.imgETBPKP = imgETBPKP;
    this.labelDaftarUlang = labelDaftarUlang;
    this.labelShippingMethod = labelShippingMethod;
    this.labelTimeLimit = labelTimeLimit;
    this.labelTotalTrax = labelTotalTrax;
    this.labelTrxDate = labelTrxDate;
    this.layoutLoading = layoutLoading;
    this.layoutPengiriman = layoutPengiriman;
    this.layoutToolbar = layoutToolbar;
    this.layoutTraxInfo = layoutTraxInfo;
    this.pullToRefresh = pullToRefresh;
    this.stepper = stepper;
    this.tvColor = tvColor;
    this.tvCourier = tvCourier;
    this.tvDetailTitle = tvDetailTitle;
    this.tvMerk = tvMerk;
    this.tvModel = tvModel;
    this.tvName = tvName;
    this.tvNik = tvNik;
    this.tvNrkb = tvNrkb;
    this.tvPaymentCode = tvPaymentCode;
    this.tvRangka = tvRangka;
    this.tvRegisterNumber = tvRegisterNumber;
    this.tvResi = tvResi;
    this.tvStatus = tvStatus;
    this.tvTicker = tvTicker;
    this.tvTotalTrax = tvTotalTrax;
    this.tvTrxDate = tvTrxDate;
  }

  /**
   * The return type is narrowed from View to SwipeRefreshLayout, so callers can use refresh
   * methods on the root without a cast.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated without layout params from a parent container
    // and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransactionDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the parent only supplies layout params. With attach set to
    // true, inflate would return the parent instead of the new root, and bind would then search
    // the wrong view.
    View root = inflater.inflate(R.layout.activity_transaction_detail, parent, false);
    if (attachToParent) {
      // A caller that passes attachToParent as true must also pass a non-null parent, because
      // addView is called on it directly.
      parent.addView(root);
    }
    // Binding happens after any attach, so the returned object refers to the same views that are
    // now in the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityTransactionDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // id is set before each lookup so that, on a break, it still names the view that was not
      // found. A view that is found but has a different type fails at the cast with a
      // ClassCastException instead.
      id = R.id.btnConfirm;
      TextView btnConfirm = (TextView) rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btnTracking;
      MaterialButton btnTracking = (MaterialButton) rootView.findViewById(id);
      if (btnTracking == null) {
        break missingId;
      }

      id = R.id.cardInform;
      CardView cardInform = (CardView) rootView.findViewById(id);
      if (cardInform == null) {
        break missingId;
      }

      id = R.id.divDelivery;
      View divDelivery = rootView.findViewById(id);
      if (divDelivery == null) {
        break missingId;
      }

      id = R.id.divTicker;
      View divTicker = rootView.findViewById(id);
      if (divTicker == null) {
        break missingId;
      }

      id = R.id.divTrax;
      View divTrax = rootView.findViewById(id);
      if (divTrax == null) {
        break missingId;
      }

      id = R.id.imgCourier;
      ImageView imgCourier = (ImageView) rootView.findViewById(id);
      if (imgCourier == null) {
        break missingId;
      }

      id = R.id.imgETBPKP;
      ImageView imgETBPKP = (ImageView) rootView.findViewById(id);
      if (imgETBPKP == null) {
        break missingId;
      }

      id = R.id.labelDaftarUlang;
      TextView labelDaftarUlang = (TextView) rootView.findViewById(id);
      if (labelDaftarUlang == null) {
        break missingId;
      }

      id = R.id.labelShippingMethod;
      TextView labelShippingMethod = (TextView) rootView.findViewById(id);
      if (labelShippingMethod == null) {
        break missingId;
      }

      id = R.id.labelTimeLimit;
      TextView labelTimeLimit = (TextView) rootView.findViewById(id);
      if (labelTimeLimit == null) {
        break missingId;
      }

      id = R.id.labelTotalTrax;
      TextView labelTotalTrax = (TextView) rootView.findViewById(id);
      if (labelTotalTrax == null) {
        break missingId;
      }

      id = R.id.labelTrxDate;
      TextView labelTrxDate = (TextView) rootView.findViewById(id);
      if (labelTrxDate == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // The included layout is looked up by its include id and then handed to its own binding. If
      // a view inside it is missing, that nested bind throws before this binding is built.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutPengiriman;
      ConstraintLayout layoutPengiriman = (ConstraintLayout) rootView.findViewById(id);
      if (layoutPengiriman == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.layoutTraxInfo;
      LinearLayout layoutTraxInfo = (LinearLayout) rootView.findViewById(id);
      if (layoutTraxInfo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a SwipeRefreshLayout. Because
      // there is no null check here, this step cannot cause a break.
      SwipeRefreshLayout pullToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.stepper;
      RecyclerView stepper = (RecyclerView) rootView.findViewById(id);
      if (stepper == null) {
        break missingId;
      }

      id = R.id.tvColor;
      TextView tvColor = (TextView) rootView.findViewById(id);
      if (tvColor == null) {
        break missingId;
      }

      id = R.id.tvCourier;
      TextView tvCourier = (TextView) rootView.findViewById(id);
      if (tvCourier == null) {
        break missingId;
      }

      id = R.id.tvDetailTitle;
      TextView tvDetailTitle = (TextView) rootView.findViewById(id);
      if (tvDetailTitle == null) {
        break missingId;
      }

      id = R.id.tvMerk;
      TextView tvMerk = (TextView) rootView.findViewById(id);
      if (tvMerk == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = (TextView) rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = (TextView) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvNik;
      TextView tvNik = (TextView) rootView.findViewById(id);
      if (tvNik == null) {
        break missingId;
      }

      id = R.id.tvNrkb;
      TextView tvNrkb = (TextView) rootView.findViewById(id);
      if (tvNrkb == null) {
        break missingId;
      }

      id = R.id.tvPaymentCode;
      TextView tvPaymentCode = (TextView) rootView.findViewById(id);
      if (tvPaymentCode == null) {
        break missingId;
      }

      id = R.id.tvRangka;
      TextView tvRangka = (TextView) rootView.findViewById(id);
      if (tvRangka == null) {
        break missingId;
      }

      id = R.id.tvRegisterNumber;
      TextView tvRegisterNumber = (TextView) rootView.findViewById(id);
      if (tvRegisterNumber == null) {
        break missingId;
      }

      id = R.id.tvResi;
      TextView tvResi = (TextView) rootView.findViewById(id);
      if (tvResi == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = (TextView) rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvTicker;
      TextView tvTicker = (TextView) rootView.findViewById(id);
      if (tvTicker == null) {
        break missingId;
      }

      id = R.id.tvTotalTrax;
      TextView tvTotalTrax = (TextView) rootView.findViewById(id);
      if (tvTotalTrax == null) {
        break missingId;
      }

      id = R.id.tvTrxDate;
      TextView tvTrxDate = (TextView) rootView.findViewById(id);
      if (tvTrxDate == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. rootView is cast again here for the
      // constructor's typed parameter.
      return new ActivityTransactionDetailBinding((SwipeRefreshLayout) rootView, btnConfirm,
          btnTracking, cardInform, divDelivery, divTicker, divTrax, imgCourier, imgETBPKP,
          labelDaftarUlang, labelShippingMethod, labelTimeLimit, labelTotalTrax, labelTrxDate,
          binding_layoutLoading, layoutPengiriman, binding_layoutToolbar, layoutTraxInfo,
          pullToRefresh, stepper, tvColor, tvCourier, tvDetailTitle, tvMerk, tvModel, tvName, tvNik,
          tvNrkb, tvPaymentCode, tvRangka, tvRegisterNumber, tvResi, tvStatus, tvTicker,
          tvTotalTrax, tvTrxDate);
    }
    // As an example, if every view up to tvMerk exists but tvMerk does not, id still holds
    // R.id.tvMerk after the break. The message then ends with the full resource name for tvMerk,
    // in the package:id/tvMerk form.
    String missingId = rootView.getResources().getResourceName(id);
    // Missing views are reported by throwing, never by returning null, so callers need no null
    // checks on the binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
