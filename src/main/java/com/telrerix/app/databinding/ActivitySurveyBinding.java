/*
 * Wraps the activity_survey layout and exposes its children as final fields: a MaterialButton, an
 * EditText, a RatingBar, an ImageView, two TextViews and the loading and toolbar includes. inflate
 * builds the view tree from the layout resource and hands its root to bind. bind finds each child
 * by ID in a fixed order and calls the private constructor only when all eight are present. A
 * missing child stops the lookups at that point and becomes a NullPointerException naming its
 * resource.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

public final class ActivitySurveyBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it as the ConstraintLayout that the
   * root was cast to in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnSendSurvey;

  @NonNull
  public final EditText etSurvey;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final TextView labelSubTitle;

  @NonNull
  public final TextView labelTitle;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final RatingBar ratingSurvey;

  private ActivitySurveyBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnSendSurvey, @NonNull EditText etSurvey, @NonNull ImageView imgLogo,
      @NonNull TextView labelSubTitle, @NonNull TextView labelTitle,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull RatingBar ratingSurvey) {
    this.rootView = rootView;
    this.btnSendSurvey = btnSendSurvey;
    this.etSurvey = etSurvey;
    this.imgLogo = imgLogo;
    this.labelSubTitle = labelSubTitle;
    this.labelTitle = labelTitle;
    this.layoutLoading = layoutLoading;
    this.layoutToolbar = layoutToolbar;
    this.ratingSurvey = ratingSurvey;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Works the same as inflating with no parent, so the root gets no layout params from a parent
    // and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so the returned view is the layout root rather
    // than parent, and bind searches from the right place.
    View root = inflater.inflate(R.layout.activity_survey, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySurveyBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, for the error message if it is missing.
    int id;
    // findViewById searches rootView and its descendants. Each null result breaks to the throw
    // after this block, with id still set to that lookup's ID.
    missingId: {
      id = R.id.btnSendSurvey;
      MaterialButton btnSendSurvey = (MaterialButton) rootView.findViewById(id);
      if (btnSendSurvey == null) {
        break missingId;
      }

      id = R.id.etSurvey;
      EditText etSurvey = (EditText) rootView.findViewById(id);
      if (etSurvey == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.labelSubTitle;
      TextView labelSubTitle = (TextView) rootView.findViewById(id);
      if (labelSubTitle == null) {
        break missingId;
      }

      id = R.id.labelTitle;
      TextView labelTitle = (TextView) rootView.findViewById(id);
      if (labelTitle == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // layoutLoading is wrapped in its own binding right away, so the field holds a
      // LayoutLoadingBinding rather than the bare included view.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.ratingSurvey;
      RatingBar ratingSurvey = (RatingBar) rootView.findViewById(id);
      if (ratingSurvey == null) {
        break missingId;
      }

      // Argument order must match the constructor's parameter list exactly. labelSubTitle and
      // labelTitle are both TextView, so swapping them would still compile.
      return new ActivitySurveyBinding((ConstraintLayout) rootView, btnSendSurvey, etSurvey, imgLogo,
          labelSubTitle, labelTitle, binding_layoutLoading, binding_layoutToolbar, ratingSurvey);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
