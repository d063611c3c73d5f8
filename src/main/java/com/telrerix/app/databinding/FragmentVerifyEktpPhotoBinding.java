/*
 * Binds the verify-ektp photo layout. It holds a CameraX PreviewView, a GraphicOverlay from the
 * signup camerax package, a FrameLayout, a controls ConstraintLayout and an included loading
 * layout. inflate funnels into bind, which looks up eight ids in order and wraps the loading
 * include in LayoutLoadingBinding. It builds the instance only once every lookup is non-null;
 * otherwise it throws, naming the first missing id.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.telrerix.app.presentation.signup.camerax.GraphicOverlay;

import androidx.viewbinding.ViewBinding;

public final class FragmentVerifyEktpPhotoBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnClose;

  /**
   * Declared as TextView, so the lookup accepts any TextView subclass with this id, including a
   * Button.
   */
  @NonNull
  public final TextView btnTakePicture;

  @NonNull
  public final FrameLayout cameraFrame;

  /**
   * The layout must declare this id as a GraphicOverlay or a subclass, or the lookup in bind
   * throws ClassCastException.
   */
  @NonNull
  public final GraphicOverlay cameraOverlay;

  /**
   * The binding only holds this reference; connecting it to a camera is left to the code that uses
   * the binding.
   */
  @NonNull
  public final PreviewView cameraView;

  @NonNull
  public final ConstraintLayout layoutConrols;

  @NonNull
  public final LayoutLoadingBinding layoutLoading;

  @NonNull
  public final TextView tvVerifyEKTPTitle;

  private FragmentVerifyEktpPhotoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnClose, @NonNull TextView btnTakePicture,
      @NonNull FrameLayout cameraFrame, @NonNull GraphicOverlay cameraOverlay,
      @NonNull PreviewView cameraView, @NonNull ConstraintLayout layoutConrols,
      @NonNull LayoutLoadingBinding layoutLoading, @NonNull TextView tvVerifyEKTPTitle) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnTakePicture = btnTakePicture;
    this.cameraFrame = cameraFrame;
    this.cameraOverlay = cameraOverlay;
    this.cameraView = cameraView;
    this.layoutConrols = layoutConrols;
    this.layoutLoading = layoutLoading;
    this.tvVerifyEKTPTitle = tvVerifyEKTPTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyEktpPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyEktpPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false returns the layout root itself, which bind needs to cast; attaching, when
    // requested, is done with addView on a non-null parent.
    View root = inflater.inflate(R.layout.fragment_verify_ektp_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyEktpPhotoBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is updated before each findViewById, so a break leaves it naming the failed view. For
    // example, a missing cameraView after the first four lookups pass yields R.id.cameraView.
    missingId: {
      id = R.id.btnClose;
      ImageButton btnClose = rootView.findViewById(id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btnTakePicture;
      TextView btnTakePicture = rootView.findViewById(id);
      if (btnTakePicture == null) {
        break missingId;
      }

      id = R.id.cameraFrame;
      FrameLayout cameraFrame = rootView.findViewById(id);
      if (cameraFrame == null) {
        break missingId;
      }

      id = R.id.cameraOverlay;
      GraphicOverlay cameraOverlay = rootView.findViewById(id);
      if (cameraOverlay == null) {
        break missingId;
      }

      id = R.id.cameraView;
      PreviewView cameraView = rootView.findViewById(id);
      if (cameraView == null) {
        break missingId;
      }

      id = R.id.layoutConrols;
      ConstraintLayout layoutConrols = rootView.findViewById(id);
      if (layoutConrols == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      View layoutLoading = rootView.findViewById(id);
      if (layoutLoading == null) {
        break missingId;
      }
      // Nested binding for the include, created only after the null check.
      LayoutLoadingBinding binding_layoutLoading = LayoutLoadingBinding.bind(layoutLoading);

      id = R.id.tvVerifyEKTPTitle;
      TextView tvVerifyEKTPTitle = rootView.findViewById(id);
      if (tvVerifyEKTPTitle == null) {
        break missingId;
      }

      // The constructor runs only once all eight views are found, and the root must be a
      // ConstraintLayout.
      return new FragmentVerifyEktpPhotoBinding((ConstraintLayout) rootView, btnClose,
          btnTakePicture, cameraFrame, cameraOverlay, cameraView, layoutConrols,
          binding_layoutLoading, tvVerifyEKTPTitle);
    }
    // Turns the failed id into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
