/*
 * Gives typed access to the item_transaction layout: a ConstraintLayout root, one progress bar,
 * three ConstraintLayout containers and twenty text views. The Done- and Expired-prefixed text
 * views repeat the CLock, Date, LastUpdated, RegNumber and Status names of unprefixed ones and
 * each add a StatusTitle. Both inflate overloads build the tree and defer to bind, which resolves
 * every child by ID and is the only caller of the private constructor, so a returned binding never
 * holds a null field.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ItemTransactionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is the root itself: bind assigns it by casting the root, not by an ID lookup, so it and
   * getRoot() return the same object.
   */
  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final ProgressBar progressStatus;

  @NonNull
  public final TextView tvCLock;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvDoneCLock;

  @NonNull
  public final TextView tvDoneDate;

  @NonNull
  public final TextView tvDoneLastUpdated;

  @NonNull
  public final TextView tvDoneRegNumber;

  @NonNull
  public final TextView tvDoneStatus;

  @NonNull
  public final TextView tvDoneStatusTitle;

  @NonNull
  public final TextView tvExpiredCLock;

  @NonNull
  public final TextView tvExpiredDate;

  @NonNull
  public final TextView tvExpiredLastUpdated;

  @NonNull
  public final TextView tvExpiredRegNumber;

  @NonNull
  public final TextView tvExpiredStatus;

  @NonNull
  public final TextView tvExpiredStatusTitle;

  @NonNull
  public final TextView tvLastUpdated;

  @NonNull
  public final TextView tvNRKB;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRegNumber;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvStatusDone;

  @NonNull
  public final ConstraintLayout viewDone;

  @NonNull
  public final ConstraintLayout viewExpired;

  /**
   * Like every field, it is assigned only once in the constructor. Nothing in this class changes
   * the visibility or content of any bound view.
   */
  @NonNull
  public final ConstraintLayout viewOnProcess;

  /**
   * The parameter order must match the single call in bind. Twenty parameters share the TextView
   * type, so swapping two of them still compiles and silently binds the wrong views.
   */
  private ItemTransactionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout parentView, @NonNull ProgressBar progressStatus,
      @NonNull TextView tvCLock, @NonNull TextView tvDate, @NonNull TextView tvDoneCLock,
      @NonNull TextView tvDoneDate, @NonNull TextView tvDoneLastUpdated,
      @NonNull TextView tvDoneRegNumber, @NonNull TextView tvDoneStatus,
      @NonNull TextView tvDoneStatusTitle, @NonNull TextView tvExpiredCLock,
      @NonNull TextView tvExpiredDate, @NonNull TextView tvExpiredLastUpdated,
      @NonNull TextView tvExpiredRegNumber, @NonNull TextView tvExpiredStatus,
      @NonNull TextView tvExpiredStatusTitle, @NonNull TextView tvLastUpdated,
      @NonNull TextView tvNRKB, @NonNull TextView tvProgress, @NonNull TextView tvRegNumber,
      @NonNull TextView tvStatus, @NonNull TextView tvStatusDone,
      @NonNull ConstraintLayout viewDone, @NonNull ConstraintLayout viewExpired,
      @NonNull ConstraintLayout viewOnProcess) {
    this.rootView = rootView;
    this.parentView = parentView;
    this.progressStatus = progressStatus;
    this.tvCLock = tvCLock;
    this.tvDate = tvDate;
    this.tvDoneCLock = tvDoneCLock;
    this.tvDoneDate = tvDoneDate;
    this.tvDoneLastUpdated = tvDoneLastUpdated;
    this.tvDoneRegNumber = tvDoneRegNumber;
    this.tvDoneStatus = tvDoneStatus;
    this.tvDoneStatusTitle = tvDoneStatusTitle;
    this.tvExpiredCLock = tvExpiredCLock;
    this.tvExpiredDate = tvExpiredDate;
    this.tvExpiredLastUpdated = tvExpiredLastUpdated;
    this.tvExpiredRegNumber = tvExpiredRegNumber;
    this.tvExpiredStatus = tvExpiredStatus;
    this.tvExpiredStatusTitle = tvExpiredStatusTitle;
    this.tvLastUpdated = tvLastUpdated;
    this.tvNRKB = tvNRKB;
    this.tvProgress = tvProgress;
    this.tvRegNumber = tvRegNumber;
    this.tvStatus = tvStatus;
    this.tvStatusDone = tvStatusDone;
    this.viewDone = viewDone;
    this.viewExpired = viewExpired;
    this.viewOnProcess = viewOnProcess;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, layout_ attributes on the root tag get no LayoutParams. Default ones are
    // made when the root is later added to a ViewGroup.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTransactionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to inflate, because attaching there would make it return the
    // parent. The parent only lends layout params, and addView below does any attaching, so bind
    // always gets the layout root.
    View root = inflater.inflate(R.layout.item_transaction, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTransactionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view is reported by name.
    int id;
    // Lookups run in field order, and the first null breaks out past the return. If tvCLock and
    // tvNRKB were both absent, only tvCLock would be named in the message.
    missingId: {
      // This cast runs before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException before any ID is checked.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.progressStatus;
      // findViewById is generic, so a view of another class under this ID throws
      // ClassCastException at this assignment rather than the missing-view exception. The same
      // holds for every lookup below.
      ProgressBar progressStatus = rootView.findViewById(id);
      if (progressStatus == null) {
        break missingId;
      }

      id = R.id.tvCLock;
      TextView tvCLock = rootView.findViewById(id);
      if (tvCLock == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = rootView.findViewById(id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvDoneCLock;
      TextView tvDoneCLock = rootView.findViewById(id);
      if (tvDoneCLock == null) {
        break missingId;
      }

      id = R.id.tvDoneDate;
      TextView tvDoneDate = rootView.findViewById(id);
      if (tvDoneDate == null) {
        break missingId;
      }

      id = R.id.tvDoneLastUpdated;
      TextView tvDoneLastUpdated = rootView.findViewById(id);
      if (tvDoneLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvDoneRegNumber;
      TextView tvDoneRegNumber = rootView.findViewById(id);
      if (tvDoneRegNumber == null) {
        break missingId;
      }

      id = R.id.tvDoneStatus;
      TextView tvDoneStatus = rootView.findViewById(id);
      if (tvDoneStatus == null) {
        break missingId;
      }

      id = R.id.tvDoneStatusTitle;
      TextView tvDoneStatusTitle = rootView.findViewById(id);
      if (tvDoneStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvExpiredCLock;
      TextView tvExpiredCLock = rootView.findViewById(id);
      if (tvExpiredCLock == null) {
        break missingId;
      }

      id = R.id.tvExpiredDate;
      TextView tvExpiredDate = rootView.findViewById(id);
      if (tvExpiredDate == null) {
        break missingId;
      }

      id = R.id.tvExpiredLastUpdated;
      TextView tvExpiredLastUpdated = rootView.findViewById(id);
      if (tvExpiredLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvExpiredRegNumber;
      TextView tvExpiredRegNumber = rootView.findViewById(id);
      if (tvExpiredRegNumber == null) {
        break missingId;
      }

      id = R.id.tvExpiredStatus;
      TextView tvExpiredStatus = rootView.findViewById(id);
      if (tvExpiredStatus == null) {
        break missingId;
      }

      id = R.id.tvExpiredStatusTitle;
      TextView tvExpiredStatusTitle = rootView.findViewById(id);
      if (tvExpiredStatusTitle == null) {
        break missingId;
      }

      id = R.id.tvLastUpdated;
      TextView tvLastUpdated = rootView.findViewById(id);
      if (tvLastUpdated == null) {
        break missingId;
      }

      id = R.id.tvNRKB;
      TextView tvNRKB = rootView.findViewById(id);
      if (tvNRKB == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = rootView.findViewById(id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tvRegNumber;
      TextView tvRegNumber = rootView.findViewById(id);
      if (tvRegNumber == null) {
        break missingId;
      }

      id = R.id.tvStatus;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tvStatusDone;
      TextView tvStatusDone = rootView.findViewById(id);
      if (tvStatusDone == null) {
        break missingId;
      }

      id = R.id.viewDone;
      // findViewById searches the whole subtree, so these containers may sit at any depth. If two
      // views share an ID, the first one met in the traversal is bound.
      ConstraintLayout viewDone = rootView.findViewById(id);
      if (viewDone == null) {
        break missingId;
      }

      id = R.id.viewExpired;
      ConstraintLayout viewExpired = rootView.findViewById(id);
      if (viewExpired == null) {
        break missingId;
      }

      id = R.id.viewOnProcess;
      ConstraintLayout viewOnProcess = rootView.findViewById(id);
      if (viewOnProcess == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already held in
      // parentView.
      return new ItemTransactionBinding((ConstraintLayout) rootView, parentView, progressStatus,
          tvCLock, tvDate, tvDoneCLock, tvDoneDate, tvDoneLastUpdated, tvDoneRegNumber, tvDoneStatus,
          tvDoneStatusTitle, tvExpiredCLock, tvExpiredDate, tvExpiredLastUpdated,
          tvExpiredRegNumber, tvExpiredStatus, tvExpiredStatusTitle, tvLastUpdated, tvNRKB,
          tvProgress, tvRegNumber, tvStatus, tvStatusDone, viewDone, viewExpired, viewOnProcess);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // bind either returns a fully filled binding or throws; it never returns a partly filled one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
