/*
 * Gives typed access to the views of the bottomsheet_survey layout so callers avoid repeated
 * lookups. Both inflate overloads end in bind, which resolves each child by ID, confirms it exists
 * and passes all of them to the private constructor. The root must be a CoordinatorLayout.
 * rootLayout holds that same root object rather than a separate child, so getRoot() and rootLayout
 * return one view.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class BottomsheetSurveyBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView btnGoToPlaystore;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView imageDrag;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final RatingBar ratingSurvey;

  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMessage;

  /**
   * Private, so the only way to get an instance is bind(), which has already checked that every
   * argument is present.
   */
  private BottomsheetSurveyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnGoToPlaystore, @NonNull TextView dialogTitle,
      @NonNull ImageView imageDrag, @NonNull ImageView imgLogo, @NonNull RatingBar ratingSurvey,
      @NonNull CoordinatorLayout rootLayout, @NonNull NestedScrollView scrollView,
      @NonNull Toolbar toolbar, @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.btnGoToPlaystore = btnGoToPlaystore;
    this.dialogTitle = dialogTitle;
    this.imageDrag = imageDrag;
    this.imgLogo = imgLogo;
    this.ratingSurvey = ratingSurvey;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSurveyBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout parameters are not
    // fitted to any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetSurveyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, and the parent only supplies layout parameters.
    // Attaching happens by hand just below, so bind() receives the inflated root rather than the
    // parent.
    View root = inflater.inflate(R.layout.bottomsheet_survey, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; with a null parent this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetSurveyBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the search, so a break leaves id naming the view that
    // was not found. The checks run in field order, so if several views are absent only the
    // earliest is reported.
    missingId: {
      id = R.id.btnGoToPlaystore;
      TextView btnGoToPlaystore = (TextView) rootView.findViewById(id);
      if (btnGoToPlaystore == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.imageDrag;
      ImageView imageDrag = (ImageView) rootView.findViewById(id);
      if (imageDrag == null) {
        break missingId;
      }

      id = R.id.imgLogo;
      ImageView imgLogo = (ImageView) rootView.findViewById(id);
      if (imgLogo == null) {
        break missingId;
      }

      id = R.id.ratingSurvey;
      RatingBar ratingSurvey = (RatingBar) rootView.findViewById(id);
      if (ratingSurvey == null) {
        break missingId;
      }

      // Not a lookup: the root itself is cast, so a root of another type fails here with
      // ClassCastException instead of the missing-view error.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = (NestedScrollView) rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextView tvMessage = (TextView) rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      return new BottomsheetSurveyBinding((CoordinatorLayout) rootView, btnGoToPlaystore,
          dialogTitle, imageDrag, imgLogo, ratingSurvey, rootLayout, scrollView, toolbar, tvMessage);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
