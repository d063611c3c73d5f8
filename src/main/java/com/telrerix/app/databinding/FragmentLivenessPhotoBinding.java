/*
 * Wraps the view tree of the fragment_liveness_photo layout in a holder with public final fields
 * for a GraphicOverlay, a CameraX PreviewView, two ImageViews and three TextViews. Both inflate
 * overloads build the tree and pass it to bind. bind finds the seven views by id in a fixed order
 * and returns a filled holder, or it throws naming the first id it cannot find.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.telrerix.app.presentation.signup.camerax.GraphicOverlay;

import androidx.viewbinding.ViewBinding;

public final class FragmentLivenessPhotoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's own GraphicOverlay class, so the layout must declare that class under
   * cameraOverlay, or the cast in bind fails.
   */
  @NonNull
  public final GraphicOverlay cameraOverlay;

  /**
   * A CameraX PreviewView, the view a camera preview is shown in; binding it only finds it, and no
   * camera is started here.
   */
  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ImageView imgAction;

  @NonNull
  public final ImageView imgCheck;

  @NonNull
  public final TextView tvAction;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvTitle;

  private FragmentLivenessPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull GraphicOverlay cameraOverlay, @NonNull PreviewView cameraView,
      @NonNull ImageView imgAction, @NonNull ImageView imgCheck, @NonNull TextView tvAction,
      @NonNull TextView tvError, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cameraOverlay = cameraOverlay;
    this.cameraView = cameraView;
    this.imgAction = imgAction;
    this.imgCheck = imgCheck;
    this.tvAction = tvAction;
    this.tvError = tvError;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLivenessPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLivenessPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so that root stays the layout's top view while the parent still provides layout
    // params. Attaching is done by hand below, which needs a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.fragment_liveness_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLivenessPhotoBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, so a break out of this block leaves id naming the missing
    // view. Finishing the block means all seven were found.
    missingId: {
      id = R.id.cameraOverlay;
      GraphicOverlay cameraOverlay = (GraphicOverlay) rootView.findViewById(id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.cameraView;
      PreviewView cameraView = (PreviewView) rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.imgAction;
      ImageView imgAction = (ImageView) rootView.findViewById(id);
      if (imgAction == null) {
        break missingId;
      }

      id = R.id.imgCheck;
      ImageView imgCheck = (ImageView) rootView.findViewById(id);
      if (imgCheck == null) {
        break missingId;
      }

      id = R.id.tvAction;
      TextView tvAction = (TextView) rootView.findViewById(id);
      if (tvAction == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = (TextView) rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, only after every child lookup has succeeded.
      return new FragmentLivenessPhotoBinding((ConstraintLayout) rootView, cameraOverlay,
          cameraView, imgAction, imgCheck, tvAction, tvError, tvTitle);
    }
    // For example, if tvError is absent, the five lookups before it succeed, id is R.id.tvError,
    // and the message ends with a name of the form package:id/tvError.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
