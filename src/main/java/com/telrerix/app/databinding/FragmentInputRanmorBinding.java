/*
 * Wraps the view tree of the fragment_input_ranmor layout in a holder with one public final field
 * per required view. These include two buttons, a checkbox, three EditTexts, a SquarePinField, a
 * TextInputEditText, image views, layouts and text views. Both inflate overloads build the tree
 * and pass it to bind. bind looks up each view by id in a fixed order, returns a filled holder
 * when every lookup succeeds, and throws for the first id it cannot find. Fields are set once in
 * the private constructor, which only bind calls, so a holder never changes after it is built.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.textfield.TextInputEditText;
import com.poovam.pinedittextfield.SquarePinField;

import androidx.viewbinding.ViewBinding;

/**
 * Instances come only from bind, so callers can use every field without a null check.
 */
public final class FragmentInputRanmorBinding implements ViewBinding {
  /**
   * Private, and returned by getRoot as the ConstraintLayout that bind cast it to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCheckRanmor;

  @NonNull
  public final Button btnReset;

  @NonNull
  public final CheckBox cbSyaratketentuan;

  @NonNull
  public final EditText etKodedaerah;

  @NonNull
  public final EditText etKodevehicle;

  @NonNull
  public final EditText etLastcode;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final ImageView ivReload;

  @NonNull
  public final LinearLayout llayoutButton;

  @NonNull
  public final LinearLayout llayoutCaptcha;

  @NonNull
  public final LinearLayout llayoutFormCaptcha;

  @NonNull
  public final LinearLayout llayoutNoRangka;

  @NonNull
  public final LinearLayout llayoutPernyataan;

  @NonNull
  public final LinearLayout llayoutPlatNumber;

  @NonNull
  public final LinearLayout llayoutTitle;

  /**
   * Typed as SquarePinField from the com.poovam.pinedittextfield library, so the layout must
   * declare that exact view class under norangka_input, or the cast in bind fails.
   */
  @NonNull
  public final SquarePinField norangkaInput;

  @NonNull
  public final RelativeLayout rlReload;

  @NonNull
  public final TextView title;

  /**
   * Holds a TextInputEditText, an editable field from the Material library, even though the name
   * begins with tv like the plain TextViews.
   */
  @NonNull
  public final TextInputEditText tvCaptcha;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvInfo;

  @NonNull
  public final TextView tvReloadCaptcha;

  @NonNull
  public final TextView tvStatement;

  /**
   * Parameters follow the order of the lookups in bind, and only bind calls it, after every
   * argument has been checked for null.
   */
  private FragmentInputRanmorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCheckRanmor, @NonNull Button btnReset, @NonNull CheckBox cbSyaratketentuan,
      @NonNull EditText etKodedaerah, @NonNull EditText etKodevehicle, @NonNull EditText etLastcode,
      @NonNull ImageView ivCaptcha, @NonNull ImageView ivReload, @NonNull LinearLayout llayoutButton,
      @NonNull LinearLayout llayoutCaptcha, @NonNull LinearLayout llayoutFormCaptcha,
      @NonNull LinearLayout llayoutNoRangka, @NonNull LinearLayout llayoutPernyataan,
      @NonNull LinearLayout llayoutPlatNumber, @NonNull LinearLayout llayoutTitle,
      @NonNull SquarePinField norangkaInput, @NonNull RelativeLayout rlReload,
      @NonNull TextView title, @NonNull TextInputEditText tvCaptcha, @NonNull TextView tvDate,
      @NonNull TextView tvInfo, @NonNull TextView tvReloadCaptcha, @NonNull TextView tvStatement) {
    this.rootView = rootView;
    this.btnCheckRanmor = btnCheckRanmor;
    this.btnReset = btnReset;
    this.cbSyaratketentuan = cbSyaratketentuan;
    this.etKodedaerah = etKodedaerah;
    this.etKodevehicle = etKodevehicle;
    this.etLastcode = etLastcode;
    this.ivCaptcha = ivCaptcha;
    this.ivReload = ivReload;
    this.llayoutButton = llayoutButton;
    this.llayoutCaptcha = llayoutCaptcha;
    this.llayoutFormCaptcha = llayoutFormCaptcha;
    this.llayoutNoRangka = llayoutNoRangka;
    this.llayoutPernyataan = llayoutPernyataan;
    this.llayoutPlatNumber = llayoutPlatNumber;
    this.llayoutTitle = llayoutTitle;
    this.norangkaInput = norangkaInput;
    this.rlReload = rlReload;
    this.title = title;
    this.tvCaptcha = tvCaptcha;
    this.tvDate = tvDate;
    this.tvInfo = tvInfo;
    this.tvReloadCaptcha = tvReloadCaptcha;
    this.tvStatement = tvStatement;
  }

  /**
   * Returns the view that was passed to bind, the same instance on every call.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and its layout_
   * attributes in the XML are left unapplied for now.
   */
  @NonNull
  public static FragmentInputRanmorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInputRanmorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: the parent only provides layout params here, and attaching
    // happens below. This keeps root as the layout's top view, because the inflater would return
    // the parent if it attached the view itself.
    View root = inflater.inflate(R.layout.fragment_input_ranmor, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, since a null parent makes this throw
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Searches rootView and all its descendants by id. A view whose class differs from its field's
   * type throws ClassCastException at that cast rather than the missing-view error.
   */
  @NonNull
  public static FragmentInputRanmorBinding bind(@NonNull View rootView) {
    // Updated before each lookup so that, after an early break, it names the view that was not
    // found.
    int id;
    // Breaking out of this labeled block skips the return and falls to the error below. Finishing
    // the block means all twenty-three views were found.
    missingId: {
      id = R.id.btn_check_ranmor;
      Button btnCheckRanmor = (Button) rootView.findViewById(id);
      if (btnCheckRanmor == null) {
        break missingId;
      }

      id = R.id.btn_reset;
      Button btnReset = (Button) rootView.findViewById(id);
      if (btnReset == null) {
        break missingId;
      }

      id = R.id.cb_syaratketentuan;
      CheckBox cbSyaratketentuan = (CheckBox) rootView.findViewById(id);
      if (cbSyaratketentuan == null) {
        break missingId;
      }

      id = R.id.et_kodedaerah;
      EditText etKodedaerah = (EditText) rootView.findViewById(id);
      if (etKodedaerah == null) {
        break missingId;
      }

      id = R.id.et_kodevehicle;
      EditText etKodevehicle = (EditText) rootView.findViewById(id);
      if (etKodevehicle == null) {
        break missingId;
      }

      id = R.id.et_lastcode;
      EditText etLastcode = (EditText) rootView.findViewById(id);
      if (etLastcode == null) {
        break missingId;
      }

      id = R.id.ivCaptcha;
      ImageView ivCaptcha = (ImageView) rootView.findViewById(id);
      if (ivCaptcha == null) {
        break missingId;
      }

      id = R.id.ivReload;
      ImageView ivReload = (ImageView) rootView.findViewById(id);
      if (ivReload == null) {
        break missingId;
      }

      id = R.id.llayout_button;
      LinearLayout llayoutButton = (LinearLayout) rootView.findViewById(id);
      if (llayoutButton == null) {
        break missingId;
      }

      id = R.id.llayout_captcha;
      LinearLayout llayoutCaptcha = (LinearLayout) rootView.findViewById(id);
      if (llayoutCaptcha == null) {
        break missingId;
      }

      id = R.id.llayout_form_captcha;
      LinearLayout llayoutFormCaptcha = (LinearLayout) rootView.findViewById(id);
      if (llayoutFormCaptcha == null) {
        break missingId;
      }

      id = R.id.llayout_noRangka;
      LinearLayout llayoutNoRangka = (LinearLayout) rootView.findViewById(id);
      if (llayoutNoRangka == null) {
        break missingId;
      }

      id = R.id.llayout_pernyataan;
      LinearLayout llayoutPernyataan = (LinearLayout) rootView.findViewById(id);
      if (llayoutPernyataan == null) {
        break missingId;
      }

      id = R.id.llayout_platNumber;
      LinearLayout llayoutPlatNumber = (LinearLayout) rootView.findViewById(id);
      if (llayoutPlatNumber == null) {
        break missingId;
      }

      id = R.id.llayout_title;
      LinearLayout llayoutTitle = (LinearLayout) rootView.findViewById(id);
      if (llayoutTitle == null) {
        break missingId;
      }

      // The cast to SquarePinField ties this layout to that library class, so swapping the view
      // type in the XML requires changing this field's type as well.
      id = R.id.norangka_input;
      SquarePinField norangkaInput = (SquarePinField) rootView.findViewById(id);
      if (norangkaInput == null) {
        break missingId;
      }

      id = R.id.rlReload;
      RelativeLayout rlReload = (RelativeLayout) rootView.findViewById(id);
      if (rlReload == null) {
        break missingId;
      }

      // Uses androidx.core's R.id.title instead of an id from the app's R class, so the layout
      // must hold a view with that library id.
      id = androidx.core.R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // Cast to TextInputEditText, so a plain TextView under tvCaptcha in the layout would throw
      // ClassCastException here.
      id = R.id.tvCaptcha;
      TextInputEditText tvCaptcha = (TextInputEditText) rootView.findViewById(id);
      if (tvCaptcha == null) {
        break missingId;
      }

      id = R.id.tv_date;
      TextView tvDate = (TextView) rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tv_info;
      TextView tvInfo = (TextView) rootView.findViewById(id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.tvReloadCaptcha;
      TextView tvReloadCaptcha = (TextView) rootView.findViewById(id);
      if (tvReloadCaptcha == null) {
        break missingId;
      }

      id = R.id.tvStatement;
      TextView tvStatement = (TextView) rootView.findViewById(id);
      if (tvStatement == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only here, after every child lookup has succeeded, so
      // a root of another class fails with ClassCastException at this point.
      return new FragmentInputRanmorBinding((ConstraintLayout) rootView, btnCheckRanmor, btnReset,
          cbSyaratketentuan, etKodedaerah, etKodevehicle, etLastcode, ivCaptcha, ivReload,
          llayoutButton, llayoutCaptcha, llayoutFormCaptcha, llayoutNoRangka, llayoutPernyataan,
          llayoutPlatNumber, llayoutTitle, norangkaInput, rlReload, title, tvCaptcha, tvDate, tvInfo,
          tvReloadCaptcha, tvStatement);
    }
    // id still holds the first missing view. For example, if ivReload is absent, the seven lookups
    // before it succeed, id is R.id.ivReload, and the message ends with a name of the form
    // package:id/ivReload.
    String missingId = rootView.getResources().getResourceName(id);
    // No holder is built on this path, and the exception reports a layout that does not match the
    // fields, not a null argument.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
