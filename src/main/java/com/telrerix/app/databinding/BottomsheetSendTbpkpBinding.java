/*
 * Binds the bottomsheet_send_tbpkp layout: two text controls for back and next, an image, a title
 * and a message under a CoordinatorLayout root. inflate always ends in bind. bind looks up each ID
 * in order, throws on the first one absent, and otherwise passes the views to the private
 * constructor. rootLayout and the private rootView are the same object.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class BottomsheetSendTbpkpBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * btnBack and btnNext are typed as TextView, so the layout only needs TextView-compatible views
   * under these IDs.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final ImageView img;

  /**
   * Set from the root itself rather than from an ID lookup, so it mirrors what getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textTitle;

  private BottomsheetSendTbpkpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView btnNext, @NonNull ImageView img,
      @NonNull CoordinatorLayout rootLayout, @NonNull TextView textMessage,
      @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnNext = btnNext;
    this.img = img;
    this.rootLayout = rootLayout;
    this.textMessage = textMessage;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetSendTbpkpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToRoot is always false in the inflater call; attachment happens afterwards via addView,
   * which requires a non-null parent when attachToParent is true.
   */
  @NonNull
  public static BottomsheetSendTbpkpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_send_tbpkp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks btnBack, btnNext, img, textMessage and textTitle in that order; the first null ends the
   * scan and decides the reported ID, and a view of the wrong class fails at its cast.
   */
  @NonNull
  public static BottomsheetSendTbpkpBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = (TextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnNext;
      TextView btnNext = (TextView) rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.img;
      ImageView img = (ImageView) rootView.findViewById(id);
      if (img == null) {
        break missingId;
      }

      // Casting the root is the only step here that is not a lookup; a non-CoordinatorLayout root
      // raises ClassCastException at this point, before textMessage is checked.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.textMessage;
      TextView textMessage = (TextView) rootView.findViewById(id);
      if (textMessage == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = (TextView) rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The constructor receives the root twice, as rootView and as rootLayout, so code using
      // either reference touches the same view.
      return new BottomsheetSendTbpkpBinding((CoordinatorLayout) rootView, btnBack, btnNext, img,
          rootLayout, textMessage, textTitle);
    }
    // id still holds the ID whose lookup returned null, and it is converted to a resource name so
    // the message identifies that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
