/*
 * Wraps an inflated fragment_pengaduan layout, exposing typed references to its root
 * ConstraintLayout and seventeen children: five TextViews, two RelativeLayouts, two plain Views,
 * two ImageViews, five LinearLayouts and a nested LayoutToolbarBinding. Both inflate overloads
 * lead to bind, which resolves each child by ID in declaration order and either builds the binding
 * or throws a NullPointerException naming the first absent ID. The constructor is private, so
 * every instance comes from bind with no null fields.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class FragmentPengaduanBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnEmail;

  @NonNull
  public final TextView btnFAQ;

  @NonNull
  public final TextView btnFB;

  @NonNull
  public final TextView btnIG;

  @NonNull
  public final TextView btnLiveChat;

  /**
   * Unlike the btn fields above, which are TextViews, this one and btnWA are RelativeLayouts, so
   * TextView methods such as setText are not available on them.
   */
  @NonNull
  public final RelativeLayout btnTelephone;

  @NonNull
  public final RelativeLayout btnWA;

  /**
   * Held as a plain View; bind does not narrow its type, so only View methods apply without a
   * cast.
   */
  @NonNull
  public final View divLeft;

  @NonNull
  public final View divMid;

  @NonNull
  public final ImageView ic;

  @NonNull
  public final ImageView icWA;

  /**
   * A nested binding for the included toolbar layout rather than a View; the toolbar's own
   * children are reached through it.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFAQ;

  @NonNull
  public final LinearLayout llFB;

  @NonNull
  public final LinearLayout llIG;

  @NonNull
  public final LinearLayout llLiveChat;

  private FragmentPengaduanBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnEmail,
      @NonNull TextView btnFAQ, @NonNull TextView btnFB, @NonNull TextView btnIG,
      @NonNull TextView btnLiveChat, @NonNull RelativeLayout btnTelephone,
      @NonNull RelativeLayout btnWA, @NonNull View divLeft, @NonNull View divMid,
      @NonNull ImageView ic, @NonNull ImageView icWA, @NonNull LayoutToolbarBinding layoutToolbar,
      @NonNull LinearLayout llEmail, @NonNull LinearLayout llFAQ, @NonNull LinearLayout llFB,
      @NonNull LinearLayout llIG, @NonNull LinearLayout llLiveChat) {
    this.rootView = rootView;
    this.btnEmail = btnEmail;
    this.btnFAQ = btnFAQ;
    this.btnFB = btnFB;
    this.btnIG = btnIG;
    this.btnLiveChat = btnLiveChat;
    this.btnTelephone = btnTelephone;
    this.btnWA = btnWA;
    this.divLeft = divLeft;
    this.divMid = divMid;
    this.ic = ic;
    this.icWA = icWA;
    this.layoutToolbar = layoutToolbar;
    this.llEmail = llEmail;
    this.llFAQ = llFAQ;
    this.llFB = llFB;
    this.llIG = llIG;
    this.llLiveChat = llLiveChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPengaduanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPengaduanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is supplied so the inflater can derive layout params for the root, while
    // attaching is left to the explicit addView below.
    View root = inflater.inflate(R.layout.fragment_pengaduan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPengaduanBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and id is updated before each one, so a break leaves id on the
    // first missing view; e.g. with llFB absent, every earlier lookup and the toolbar binding have
    // already succeeded, id equals R.id.llFB, and llIG and llLiveChat are never searched.
    missingId: {
      id = R.id.btnEmail;
      TextView btnEmail = rootView.findViewById(id);
      if (btnEmail == null) {
        break missingId;
      }

      id = R.id.btnFAQ;
      TextView btnFAQ = rootView.findViewById(id);
      if (btnFAQ == null) {
        break missingId;
      }

      id = R.id.btnFB;
      TextView btnFB = rootView.findViewById(id);
      if (btnFB == null) {
        break missingId;
      }

      id = R.id.btnIG;
      TextView btnIG = rootView.findViewById(id);
      if (btnIG == null) {
        break missingId;
      }

      id = R.id.btnLiveChat;
      TextView btnLiveChat = rootView.findViewById(id);
      if (btnLiveChat == null) {
        break missingId;
      }

      id = R.id.btnTelephone;
      RelativeLayout btnTelephone = rootView.findViewById(id);
      if (btnTelephone == null) {
        break missingId;
      }

      id = R.id.btnWA;
      RelativeLayout btnWA = rootView.findViewById(id);
      if (btnWA == null) {
        break missingId;
      }

      id = R.id.divLeft;
      // findViewById searches the root and all its descendants and returns the first match, so
      // each ID here needs to lead to the intended view within this tree.
      View divLeft = rootView.findViewById(id);
      if (divLeft == null) {
        break missingId;
      }

      id = R.id.divMid;
      View divMid = rootView.findViewById(id);
      if (divMid == null) {
        break missingId;
      }

      id = R.id.ic;
      ImageView ic = rootView.findViewById(id);
      if (ic == null) {
        break missingId;
      }

      id = R.id.icWA;
      ImageView icWA = rootView.findViewById(id);
      if (icWA == null) {
        break missingId;
      }

      id = R.id.layoutToolbar;
      View layoutToolbar = rootView.findViewById(id);
      if (layoutToolbar == null) {
        break missingId;
      }
      // The toolbar binding is created as soon as its root is found, before the remaining
      // LinearLayouts are checked.
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.llEmail;
      LinearLayout llEmail = rootView.findViewById(id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llFAQ;
      LinearLayout llFAQ = rootView.findViewById(id);
      if (llFAQ == null) {
        break missingId;
      }

      id = R.id.llFB;
      LinearLayout llFB = rootView.findViewById(id);
      if (llFB == null) {
        break missingId;
      }

      id = R.id.llIG;
      LinearLayout llIG = rootView.findViewById(id);
      if (llIG == null) {
        break missingId;
      }

      id = R.id.llLiveChat;
      LinearLayout llLiveChat = rootView.findViewById(id);
      if (llLiveChat == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown after all lookups have succeeded.
      return new FragmentPengaduanBinding((ConstraintLayout) rootView, btnEmail, btnFAQ, btnFB,
          btnIG, btnLiveChat, btnTelephone, btnWA, divLeft, divMid, ic, icWA, binding_layoutToolbar,
          llEmail, llFAQ, llFB, llIG, llLiveChat);
    }
    // getResourceName turns the numeric ID held in id into its package:type/name form for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
