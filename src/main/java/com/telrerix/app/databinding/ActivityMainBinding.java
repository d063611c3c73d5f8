/*
 * Binds the main screen layout: an ImageView, an included bottom bar, a FragmentContainerView and
 * a plain shadow View. inflate creates the layout and passes its root to bind, which looks each
 * view up by id and turns the bottom bar include into its own LayoutBottombarBinding. If any view
 * is absent, bind throws a NullPointerException naming the first missing id instead of returning.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentContainerView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnPengesahanCircle;

  /**
   * Binding of the included bottom bar, so its child views are reached through it rather than
   * through this class.
   */
  @NonNull
  public final LayoutBottombarBinding layoutBottomNavigation;

  /**
   * Container the screen's fragments are placed into; this class only holds the reference.
   */
  @NonNull
  public final FragmentContainerView mainHost;

  @NonNull
  public final View viewShadow;

  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnPengesahanCircle,
      @NonNull LayoutBottombarBinding layoutBottomNavigation,
      @NonNull FragmentContainerView mainHost, @NonNull View viewShadow) {
    this.rootView = rootView;
    this.btnPengesahanCircle = btnPengesahanCircle;
    this.layoutBottomNavigation = layoutBottomNavigation;
    this.mainHost = mainHost;
    this.viewShadow = viewShadow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; attaching is the
    // separate addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnPengesahanCircle;
      ImageView btnPengesahanCircle = rootView.findViewById(id);
      if (btnPengesahanCircle == null) {
        break missingId;
      }

      id = R.id.layoutBottomNavigation;
      // Checked for null before LayoutBottombarBinding.bind runs its own lookups inside the
      // include; a view missing in there fails from that nested call instead.
      View layoutBottomNavigation = rootView.findViewById(id);
      if (layoutBottomNavigation == null) {
        break missingId;
      }
      LayoutBottombarBinding binding_layoutBottomNavigation = LayoutBottombarBinding.bind(layoutBottomNavigation);

      id = R.id.mainHost;
      FragmentContainerView mainHost = rootView.findViewById(id);
      if (mainHost == null) {
        break missingId;
      }

      id = R.id.viewShadow;
      View viewShadow = rootView.findViewById(id);
      if (viewShadow == null) {
        break missingId;
      }

      // Casting the root assumes the layout's top element is a ConstraintLayout.
      return new ActivityMainBinding((ConstraintLayout) rootView, btnPengesahanCircle,
          binding_layoutBottomNavigation, mainHost, viewShadow);
    }
    // The resource name, not the integer id, goes into the exception message, so the failing view
    // can be found in the layout by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
