/*
 * Binds the bottomsheet_dialog_cara_bayar layout, whose root is a CoordinatorLayout. It holds a
 * title, a back control, an icon, a progress bar, a scroll area, a toolbar and two text views.
 * Callers get an instance from inflate or bind; inflate always goes through bind. bind resolves
 * each ID in order and throws on the first missing one. The root itself is exposed twice, once
 * privately through getRoot and once as the public rootLayout field.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class BottomsheetDialogCaraBayarBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as a TextView even though it is named as a button, so the layout may use any TextView
   * subclass under btnBack.
   */
  @NonNull
  public final TextView btnBack;

  @NonNull
  public final TextView dialogTitle;

  @NonNull
  public final ImageView icCaraBayar;

  @NonNull
  public final ProgressBar loadingView;

  /**
   * Refers to the same object as rootView, taken straight from the root rather than looked up by
   * ID, so it can never be missing.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvCaraBayar;

  @NonNull
  public final TextView tvInfoCaraBayar;

  @NonNull
  public final View view2;

  private BottomsheetDialogCaraBayarBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView btnBack, @NonNull TextView dialogTitle, @NonNull ImageView icCaraBayar,
      @NonNull ProgressBar loadingView, @NonNull CoordinatorLayout rootLayout,
      @NonNull NestedScrollView scrollView, @NonNull Toolbar toolbar, @NonNull TextView tvCaraBayar,
      @NonNull TextView tvInfoCaraBayar, @NonNull View view2) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.dialogTitle = dialogTitle;
    this.icCaraBayar = icCaraBayar;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
    this.toolbar = toolbar;
    this.tvCaraBayar = tvCaraBayar;
    this.tvInfoCaraBayar = tvInfoCaraBayar;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetDialogCaraBayarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attachToRoot false and then added manually; a true flag therefore
   * requires a non-null parent.
   */
  @NonNull
  public static BottomsheetDialogCaraBayarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bottomsheet_dialog_cara_bayar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves views in declaration order. The first null lookup decides which ID the exception
   * names, and a wrongly typed view fails at its cast with ClassCastException.
   */
  @NonNull
  public static BottomsheetDialogCaraBayarBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its ID, which is reported below.
    int id;
    missingId: {
      id = R.id.btnBack;
      TextView btnBack = (TextView) rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.dialogTitle;
      TextView dialogTitle = (TextView) rootView.findViewById(id);
      if (dialogTitle == null) {
        break missingId;
      }

      id = R.id.icCaraBayar;
      ImageView icCaraBayar = (ImageView) rootView.findViewById(id);
      if (icCaraBayar == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ProgressBar loadingView = (ProgressBar) rootView.findViewById(id);
      if (loadingView == null) {
        break missingId;
      }

      // No ID is assigned and nothing is looked up here; the cast alone yields rootLayout, and a
      // root that is not a CoordinatorLayout throws ClassCastException before the remaining
      // lookups run.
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

      id = R.id.tvCaraBayar;
      TextView tvCaraBayar = (TextView) rootView.findViewById(id);
      if (tvCaraBayar == null) {
        break missingId;
      }

      id = R.id.tvInfoCaraBayar;
      TextView tvInfoCaraBayar = (TextView) rootView.findViewById(id);
      if (tvInfoCaraBayar == null) {
        break missingId;
      }

      // view2 is kept as a plain View with no cast, so any view class is accepted under this ID.
      id = R.id.view2;
      View view2 = rootView.findViewById(id);
      if (view2 == null) {
        break missingId;
      }

      // rootView is passed both as the root and, through rootLayout, as a public field, so both
      // refer to one CoordinatorLayout.
      return new BottomsheetDialogCaraBayarBinding((CoordinatorLayout) rootView, btnBack,
          dialogTitle, icCaraBayar, loadingView, rootLayout, scrollView, toolbar, tvCaraBayar,
          tvInfoCaraBayar, view2);
    }
    // On a break, id still holds the last ID assigned, which is the one that came back null, and
    // this converts it to a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
