/*
 * Binds the views of the activity_digital_document_add layout: a photo button and preview, three
 * NRKB text fields, a NIK input inside a TextInputLayout, a SquarePinField for etNoRangka, an
 * ownership radio group, a statement checkbox, title and error texts, and nested loading and
 * toolbar bindings. bind resolves thirty IDs one after another from the given root. It stops at
 * the first one that is absent and throws a NullPointerException that names it. inflate builds the
 * view tree and hands its root to bind. All fields are final and set once in the private
 * constructor, so a binding is obtained only through bind or inflate.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.poovam.pinedittextfield.SquarePinField;

import androidx.viewbinding.ViewBinding;

/** Static binding for {@code res/layout/activity_digital_document_add.xml}. */
public final class ActivityDigitalDocumentAddBinding implements ViewBinding {
    /**
     * The view passed to bind, kept so that getRoot can return it as a ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    /**
     * Typed as TextView; the generic findViewById result is cast on assignment in bind, which
     * throws if the view with this ID is not a TextView.
     */
    @NonNull
    public final TextView btnChoosePhoto;

    @NonNull
    public final TextView btnContinue;

    /**
     * Must be a CheckBox; the binding stores the widget, not its checked state.
     */
    @NonNull
    public final CheckBox cbStatement;

    /**
     * etNRKB1 to etNRKB3 are looked up from the root rather than through layoutNRKB, so they are
     * found wherever they sit in the tree.
     */
    @NonNull
    public final EditText etNRKB1;

    @NonNull
    public final EditText etNRKB2;

    @NonNull
    public final EditText etNRKB3;

    /**
     * This is the inner TextInputEditText; viewNik, a separate field, is the TextInputLayout found
     * by its own ID.
     */
    @NonNull
    public final TextInputEditText etNik;

    /**
     * Typed as SquarePinField from the pinedittextfield library, so the view at this ID must be
     * that widget or a subclass.
     */
    @NonNull
    public final SquarePinField etNoRangka;

    @NonNull
    public final ImageView imageEktpPreview;

    /**
     * Wraps the view at R.id.layoutLoading in a LayoutLoadingBinding, built inside bind as soon as
     * that view is found.
     */
    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    /**
     * Held as ConstraintLayout, so both layoutNIKOwnByFamily and layoutNIKOwnByMyself must have
     * that type in the layout.
     */
    @NonNull
    public final ConstraintLayout layoutNIKOwnByFamily;

    @NonNull
    public final ConstraintLayout layoutNIKOwnByMyself;

    @NonNull
    public final LinearLayout layoutNRKB;

    /**
     * A nested binding built from the view at R.id.layoutToolbar, in the same way as
     * layoutLoading.
     */
    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    /**
     * rbFamily and rbMySelf are bound individually as well as through their group rgOwnership, so
     * callers can read the group's checked ID or test either button.
     */
    @NonNull
    public final RadioButton rbFamily;

    @NonNull
    public final RadioButton rbMySelf;

    @NonNull
    public final RadioGroup rgOwnership;

    /**
     * The tv fields from here to tvOwnerTitle are TextView references, each required by bind like
     * every other field.
     */
    @NonNull
    public final TextView tvDataDiriTitle;

    @NonNull
    public final TextView tvDataVehicleTitle;

    /**
     * tvErrorNIK and tvErrorPhoto are ordinary TextViews as well; the binding sets no text or
     * visibility on them.
     */
    @NonNull
    public final TextView tvErrorNIK;

    @NonNull
    public final TextView tvErrorPhoto;

    @NonNull
    public final TextView tvFotoEKTPTitle;

    @NonNull
    public final TextView tvKK;

    @NonNull
    public final TextView tvKKTitle;

    @NonNull
    public final TextView tvNIKMySelf;

    @NonNull
    public final TextView tvNIKMySelfTitle;

    @NonNull
    public final TextView tvNRKBTitle;

    @NonNull
    public final TextView tvNoRangkaTitle;

    @NonNull
    public final TextView tvOwnerTitle;

    /**
     * Must be a TextInputLayout; it is the last ID bind checks, so it is reached only if all
     * twenty-nine before it were found.
     */
    @NonNull
    public final TextInputLayout viewNik;

    /**
     * Private, so instances come only from bind, which passes all thirty-one references in
     * declaration order; adding a view means changing this signature, the fields and the call at
     * the end of bind together.
     */
    private ActivityDigitalDocumentAddBinding(ConstraintLayout rootView, TextView btnChoosePhoto, TextView btnContinue, CheckBox cbStatement, EditText etNRKB1, EditText etNRKB2, EditText etNRKB3, TextInputEditText etNik, SquarePinField etNoRangka, ImageView imageEktpPreview, LayoutLoadingBinding layoutLoading, ConstraintLayout layoutNIKOwnByFamily, ConstraintLayout layoutNIKOwnByMyself, LinearLayout layoutNRKB, LayoutToolbarBinding layoutToolbar, RadioButton rbFamily, RadioButton rbMySelf, RadioGroup rgOwnership, TextView tvDataDiriTitle, TextView tvDataVehicleTitle, TextView tvErrorNIK, TextView tvErrorPhoto, TextView tvFotoEKTPTitle, TextView tvKK, TextView tvKKTitle, TextView tvNIKMySelf, TextView tvNIKMySelfTitle, TextView tvNRKBTitle, TextView tvNoRangkaTitle, TextView tvOwnerTitle, TextInputLayout viewNik) {
        this.rootView = rootView;
        this.btnChoosePhoto = btnChoosePhoto;
        this.btnContinue = btnContinue;
        this.cbStatement = cbStatement;
        this.etNRKB1 = etNRKB1;
        this.etNRKB2 = etNRKB2;
        this.etNRKB3 = etNRKB3;
        this.etNik = etNik;
        this.etNoRangka = etNoRangka;
        this.imageEktpPreview = imageEktpPreview;
        this.layoutLoading = layoutLoading;
        this.layoutNIKOwnByFamily = layoutNIKOwnByFamily;
        this.layoutNIKOwnByMyself = layoutNIKOwnByMyself;
        this.layoutNRKB = layoutNRKB;
        this.layoutToolbar = layoutToolbar;
        this.rbFamily = rbFamily;
        this.rbMySelf = rbMySelf;
        this.rgOwnership = rgOwnership;
        this.tvDataDiriTitle = tvDataDiriTitle;
        this.tvDataVehicleTitle = tvDataVehicleTitle;
        this.tvErrorNIK = tvErrorNIK;
        this.tvErrorPhoto = tvErrorPhoto;
        this.tvFotoEKTPTitle = tvFotoEKTPTitle;
        this.tvKK = tvKK;
        this.tvKKTitle = tvKKTitle;
        this.tvNIKMySelf = tvNIKMySelf;
        this.tvNIKMySelfTitle = tvNIKMySelfTitle;
        this.tvNRKBTitle = tvNRKBTitle;
        this.tvNoRangkaTitle = tvNoRangkaTitle;
        this.tvOwnerTitle = tvOwnerTitle;
        this.viewNik = viewNik;
    }

    @NonNull
    public static ActivityDigitalDocumentAddBinding bind(@NonNull View view) {
        // id is overwritten before every lookup, so when one returns null the variable still holds
        // that view's ID and the code falls through to the throw; for example, a missing
        // cbStatement leaves R.id.cbStatement here and skips the twenty-seven lookups after it.
        int id = R.id.btnChoosePhoto;
        TextView btnChoosePhoto = view.findViewById(id);
        if (btnChoosePhoto != null) {
            id = R.id.btnContinue;
            TextView btnContinue = view.findViewById(id);
            if (btnContinue != null) {
                id = R.id.cbStatement;
                CheckBox cbStatement = view.findViewById(id);
                if (cbStatement != null) {
                    id = R.id.etNRKB1;
                    EditText etNRKB1 = view.findViewById(id);
                    if (etNRKB1 != null) {
                        id = R.id.etNRKB2;
                        EditText etNRKB2 = view.findViewById(id);
                        if (etNRKB2 != null) {
                            id = R.id.etNRKB3;
                            EditText etNRKB3 = view.findViewById(id);
                            if (etNRKB3 != null) {
                                id = R.id.etNik;
                                TextInputEditText etNik = view.findViewById(id);
                                if (etNik != null) {
                                    id = R.id.etNoRangka;
                                    // Found with the same generic lookup as the plain views; its
                                    // type is checked only by the cast on assignment.
                                    SquarePinField etNoRangka = view.findViewById(id);
                                    if (etNoRangka != null) {
                                        id = R.id.imageEktpPreview;
                                        ImageView imageEktpPreview = view.findViewById(id);
                                        if (imageEktpPreview != null) {
                                            id = R.id.layoutLoading;
                                            // Nested layouts are found as plain Views and then
                                            // wrapped; LayoutLoadingBinding.bind runs before any
                                            // later ID is checked.
                                            View layoutLoadingView = view.findViewById(id);
                                            if (layoutLoadingView != null) {
                                                LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);
                                                id = R.id.layoutNIKOwnByFamily;
                                                // layoutNIKOwnByFamily and layoutNIKOwnByMyself are
                                                // bound as bare ConstraintLayout containers, not
                                                // wrapped in bindings, so their children are reached
                                                // only through other fields or further lookups.
                                                ConstraintLayout layoutNIKOwnByFamily = view.findViewById(id);
                                                if (layoutNIKOwnByFamily != null) {
                                                    id = R.id.layoutNIKOwnByMyself;
                                                    ConstraintLayout layoutNIKOwnByMyself = view.findViewById(id);
                                                    if (layoutNIKOwnByMyself != null) {
                                                        id = R.id.layoutNRKB;
                                                        // Found directly and not wrapped; the etNRKB fields
                                                        // were already bound from the root, whatever their
                                                        // position under it.
                                                        LinearLayout layoutNRKB = view.findViewById(id);
                                                        if (layoutNRKB != null) {
                                                            id = R.id.layoutToolbar;
                                                            View layoutToolbarView = view.findViewById(id);
                                                            if (layoutToolbarView != null) {
                                                                // The toolbar follows the same pattern: it is
                                                                // wrapped as soon as it is found, before rbFamily is
                                                                // looked up.
                                                                LayoutToolbarBinding layoutToolbar = LayoutToolbarBinding.bind(layoutToolbarView);
                                                                id = R.id.rbFamily;
                                                                RadioButton rbFamily = view.findViewById(id);
                                                                if (rbFamily != null) {
                                                                    id = R.id.rbMySelf;
                                                                    RadioButton rbMySelf = view.findViewById(id);
                                                                    if (rbMySelf != null) {
                                                                        id = R.id.rgOwnership;
                                                                        // The group is looked up after its two buttons, but
                                                                        // all three come from the same root search, so the
                                                                        // order here only affects which missing ID is
                                                                        // reported first.
                                                                        RadioGroup rgOwnership = view.findViewById(id);
                                                                        if (rgOwnership != null) {
                                                                            id = R.id.tvDataDiriTitle;
                                                                            TextView tvDataDiriTitle = view.findViewById(id);
                                                                            if (tvDataDiriTitle != null) {
                                                                                id = R.id.tvDataVehicleTitle;
                                                                                TextView tvDataVehicleTitle = view.findViewById(id);
                                                                                if (tvDataVehicleTitle != null) {
                                                                                    id = R.id.tvErrorNIK;
                                                                                    // Error texts are required like any other view, so a
                                                                                    // layout without tvErrorNIK cannot be bound at all.
                                                                                    TextView tvErrorNIK = view.findViewById(id);
                                                                                    if (tvErrorNIK != null) {
                                                                                        id = R.id.tvErrorPhoto;
                                                                                        TextView tvErrorPhoto = view.findViewById(id);
                                                                                        if (tvErrorPhoto != null) {
                                                                                            id = R.id.tvFotoEKTPTitle;
                                                                                            TextView tvFotoEKTPTitle = view.findViewById(id);
                                                                                            if (tvFotoEKTPTitle != null) {
                                                                                                id = R.id.tvKK;
                                                                                                TextView tvKK = view.findViewById(id);
                                                                                                if (tvKK != null) {
                                                                                                    id = R.id.tvKKTitle;
                                                                                                    TextView tvKKTitle = view.findViewById(id);
                                                                                                    if (tvKKTitle != null) {
                                                                                                        id = R.id.tvNIKMySelf;
                                                                                                        TextView tvNIKMySelf = view.findViewById(id);
                                                                                                        if (tvNIKMySelf != null) {
                                                                                                            id = R.id.tvNIKMySelfTitle;
                                                                                                            TextView tvNIKMySelfTitle = view.findViewById(id);
                                                                                                            if (tvNIKMySelfTitle != null) {
                                                                                                                id = R.id.tvNRKBTitle;
                                                                                                                TextView tvNRKBTitle = view.findViewById(id);
                                                                                                                if (tvNRKBTitle != null) {
                                                                                                                    id = R.id.tvNoRangkaTitle;
                                                                                                                    TextView tvNoRangkaTitle = view.findViewById(id);
                                                                                                                    if (tvNoRangkaTitle != null) {
                                                                                                                        id = R.id.tvOwnerTitle;
                                                                                                                        TextView tvOwnerTitle = view.findViewById(id);
                                                                                                                        if (tvOwnerTitle != null) {
                                                                                                                            id = R.id.viewNik;
                                                                                                                            // This is the last lookup; reaching the return below
                                                                                                                            // means every required view was non-null.
                                                                                                                            TextInputLayout viewNik = view.findViewById(id);
                                                                                                                            if (viewNik != null) {
                                                                                                                                // The cast assumes the root passed to bind is a
                                                                                                                                // ConstraintLayout and throws ClassCastException
                                                                                                                                // otherwise.
                                                                                                                                return new ActivityDigitalDocumentAddBinding((ConstraintLayout) view, btnChoosePhoto, btnContinue, cbStatement, etNRKB1, etNRKB2, etNRKB3, etNik, etNoRangka, imageEktpPreview, layoutLoading, layoutNIKOwnByFamily, layoutNIKOwnByMyself, layoutNRKB, layoutToolbar, rbFamily, rbMySelf, rgOwnership, tvDataDiriTitle, tvDataVehicleTitle, tvErrorNIK, tvErrorPhoto, tvFotoEKTPTitle, tvKK, tvKKTitle, tvNIKMySelf, tvNIKMySelfTitle, tvNRKBTitle, tvNoRangkaTitle, tvOwnerTitle, viewNik);
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the int ID of the first missing view to its full resource name, in the
        // package:type/entry form, for the exception text.
        String missingId = view.getResources().getResourceName(id);
        // Throwing here makes a layout that lacks a required ID fail at bind time instead of
        // leaving a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityDigitalDocumentAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the root gets no parent-generated layout params and is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDigitalDocumentAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is not forwarded, so inflation always leaves the root detached and the
        // explicit addView below does the attaching; bind runs on the same root either way.
        View root = inflater.inflate(R.layout.activity_digital_document_add, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The same object that bind received, cast to ConstraintLayout.
        return rootView;
    }
}
