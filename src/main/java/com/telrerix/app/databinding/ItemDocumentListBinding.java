/*
 * Binds the item_document_list layout: a CardView root with an included logo layout, a
 * ConstraintLayout, two divider Views and fourteen TextViews. Twelve of the TextViews form six
 * value and Title pairs, and two stand alone. Creation goes from inflate to bind to the private
 * constructor. bind resolves the eighteen children in a fixed order, wraps the include in its own
 * binding, and throws a NullPointerException naming the first id it cannot find.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

public final class ItemDocumentListBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * This field is a nested binding for the include with id LogoSamsatNasional. It is separate from
   * the layoutLogoSamsatNasional ConstraintLayout below; the two ids differ only in prefix and
   * case.
   */
  @NonNull
  public final LayoutLogoSamsatNasionalBinding LogoSamsatNasional;

  /**
   * divider and divider2 are typed only as View, so the layout may use any view class under those
   * ids.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View divider2;

  @NonNull
  public final ConstraintLayout layoutLogoSamsatNasional;

  @NonNull
  public final TextView tvMerk;

  @NonNull
  public final TextView tvMerkTitle;

  @NonNull
  public final TextView tvModel;

  @NonNull
  public final TextView tvModelTitle;

  @NonNull
  public final TextView tvNama;

  @NonNull
  public final TextView tvNamaTitle;

  @NonNull
  public final TextView tvNoRangka;

  @NonNull
  public final TextView tvNoRangkaTitle;

  @NonNull
  public final TextView tvNrkb;

  @NonNull
  public final TextView tvNrkbTitle;

  /**
   * tvSamsatNasional and tvStnkTitle have no matching value or Title partner, unlike the other
   * text fields.
   */
  @NonNull
  public final TextView tvSamsatNasional;

  @NonNull
  public final TextView tvStnkTitle;

  @NonNull
  public final TextView tvWarna;

  @NonNull
  public final TextView tvWarnaTitle;

  /**
   * Parameter order must match the argument list in bind. Many adjacent parameters share the type
   * TextView, so a swap would compile but put views in the wrong fields.
   */
  private ItemDocumentListBinding(@NonNull CardView rootView,
      @NonNull LayoutLogoSamsatNasionalBinding LogoSamsatNasional, @NonNull View divider,
      @NonNull View divider2, @NonNull ConstraintLayout layoutLogoSamsatNasional,
      @NonNull TextView tvMerk, @NonNull TextView tvMerkTitle, @NonNull TextView tvModel,
      @NonNull TextView tvModelTitle, @NonNull TextView tvNama, @NonNull TextView tvNamaTitle,
      @NonNull TextView tvNoRangka, @NonNull TextView tvNoRangkaTitle, @NonNull TextView tvNrkb,
      @NonNull TextView tvNrkbTitle, @NonNull TextView tvSamsatNasional,
      @NonNull TextView tvStnkTitle, @NonNull TextView tvWarna, @NonNull TextView tvWarnaTitle) {
    this.rootView = rootView;
    this.LogoSamsatNasional = LogoSamsatNasional;
    this.divider = divider;
    this.divider2 = divider2;
    this.layoutLogoSamsatNasional = layoutLogoSamsatNasional;
    this.tvMerk = tvMerk;
    this.tvMerkTitle = tvMerkTitle;
    this.tvModel = tvModel;
    this.tvModelTitle = tvModelTitle;
    this.tvNama = tvNama;
    this.tvNamaTitle = tvNamaTitle;
    this.tvNoRangka = tvNoRangka;
    this.tvNoRangkaTitle = tvNoRangkaTitle;
    this.tvNrkb = tvNrkb;
    this.tvNrkbTitle = tvNrkbTitle;
    this.tvSamsatNasional = tvSamsatNasional;
    this.tvStnkTitle = tvStnkTitle;
    this.tvWarna = tvWarna;
    this.tvWarnaTitle = tvWarnaTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the CardView root; every public field refers to a view inside its tree.
    return rootView;
  }

  @NonNull
  public static ItemDocumentListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and is added to parent only when attachToParent is true.
    // Passing parent without attaching still lets the inflater derive layout parameters from it.
    View root = inflater.inflate(R.layout.item_document_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The include is looked up first, so if it and any later view are both missing, the error
      // names LogoSamsatNasional.
      id = R.id.LogoSamsatNasional;
      View LogoSamsatNasional = rootView.findViewById(id);
      if (LogoSamsatNasional == null) {
        break missingId;
      }
      // The nested bind runs before the remaining lookups, so a failure inside the included layout
      // is thrown before any sibling is checked.
      LayoutLogoSamsatNasionalBinding binding_LogoSamsatNasional = LayoutLogoSamsatNasionalBinding.bind(LogoSamsatNasional);

      id = R.id.divider;
      View divider = rootView.findViewById(id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = rootView.findViewById(id);
      if (divider2 == null) {
        break missingId;
      }

      // findViewById is generic, so assigning its result to a ConstraintLayout casts it. A view of
      // another type under this id throws ClassCastException rather than the missing-view error.
      id = R.id.layoutLogoSamsatNasional;
      ConstraintLayout layoutLogoSamsatNasional = rootView.findViewById(id);
      if (layoutLogoSamsatNasional == null) {
        break missingId;
      }

      id = R.id.tvMerk;
      TextView tvMerk = rootView.findViewById(id);
      if (tvMerk == null) {
        break missingId;
      }

      id = R.id.tvMerkTitle;
      TextView tvMerkTitle = rootView.findViewById(id);
      if (tvMerkTitle == null) {
        break missingId;
      }

      id = R.id.tvModel;
      TextView tvModel = rootView.findViewById(id);
      if (tvModel == null) {
        break missingId;
      }

      id = R.id.tvModelTitle;
      TextView tvModelTitle = rootView.findViewById(id);
      if (tvModelTitle == null) {
        break missingId;
      }

      id = R.id.tvNama;
      TextView tvNama = rootView.findViewById(id);
      if (tvNama == null) {
        break missingId;
      }

      id = R.id.tvNamaTitle;
      TextView tvNamaTitle = rootView.findViewById(id);
      if (tvNamaTitle == null) {
        break missingId;
      }

      id = R.id.tvNoRangka;
      TextView tvNoRangka = rootView.findViewById(id);
      if (tvNoRangka == null) {
        break missingId;
      }

      id = R.id.tvNoRangkaTitle;
      TextView tvNoRangkaTitle = rootView.findViewById(id);
      if (tvNoRangkaTitle == null) {
        break missingId;
      }

      id = R.id.tvNrkb;
      TextView tvNrkb = rootView.findViewById(id);
      if (tvNrkb == null) {
        break missingId;
      }

      id = R.id.tvNrkbTitle;
      TextView tvNrkbTitle = rootView.findViewById(id);
      if (tvNrkbTitle == null) {
        break missingId;
      }

      id = R.id.tvSamsatNasional;
      TextView tvSamsatNasional = rootView.findViewById(id);
      if (tvSamsatNasional == null) {
        break missingId;
      }

      id = R.id.tvStnkTitle;
      TextView tvStnkTitle = rootView.findViewById(id);
      if (tvStnkTitle == null) {
        break missingId;
      }

      id = R.id.tvWarna;
      TextView tvWarna = rootView.findViewById(id);
      if (tvWarna == null) {
        break missingId;
      }

      id = R.id.tvWarnaTitle;
      TextView tvWarnaTitle = rootView.findViewById(id);
      if (tvWarnaTitle == null) {
        break missingId;
      }

      // The root is cast to CardView. Every other argument has already been checked for null,
      // which is what the NonNull annotations on the fields rely on.
      return new ItemDocumentListBinding((CardView) rootView, binding_LogoSamsatNasional, divider,
          divider2, layoutLogoSamsatNasional, tvMerk, tvMerkTitle, tvModel, tvModelTitle, tvNama,
          tvNamaTitle, tvNoRangka, tvNoRangkaTitle, tvNrkb, tvNrkbTitle, tvSamsatNasional,
          tvStnkTitle, tvWarna, tvWarnaTitle);
    }
    // Reached only through a break, with id holding the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
