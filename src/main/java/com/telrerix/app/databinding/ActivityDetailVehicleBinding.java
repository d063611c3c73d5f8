/*
 * Binds the views of the activity_detail_vehicle layout: the bgFooter image, the btnDelete
 * MaterialButton and four views wrapped in their own binding classes (LayoutDetailVehicleBinding,
 * ItemDocumentListBinding, LayoutLoadingBinding, LayoutToolbarBinding). bind resolves the six IDs
 * in a fixed order and builds each nested binding as soon as its view is found. A missing ID stops
 * the chain, and every later lookup is skipped. inflate creates the tree and calls bind on its
 * root, which getRoot returns as a ConstraintLayout.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.signal.id.R;

import com.google.android.material.button.MaterialButton;

import androidx.viewbinding.ViewBinding;

/** Static binding for {@code res/layout/activity_detail_vehicle.xml}. */
public final class ActivityDetailVehicleBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView bgFooter;

    @NonNull
    public final MaterialButton btnDelete;

    /**
     * These are nested bindings over the views found at R.id.layoutDetail and R.id.layoutDocument,
     * giving typed access to those views' own children.
     */
    @NonNull
    public final LayoutDetailVehicleBinding layoutDetail;

    @NonNull
    public final ItemDocumentListBinding layoutDocument;

    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    private ActivityDetailVehicleBinding(ConstraintLayout rootView, ImageView bgFooter, MaterialButton btnDelete, LayoutDetailVehicleBinding layoutDetail, ItemDocumentListBinding layoutDocument, LayoutLoadingBinding layoutLoading, LayoutToolbarBinding layoutToolbar) {
        this.rootView = rootView;
        this.bgFooter = bgFooter;
        this.btnDelete = btnDelete;
        this.layoutDetail = layoutDetail;
        this.layoutDocument = layoutDocument;
        this.layoutLoading = layoutLoading;
        this.layoutToolbar = layoutToolbar;
    }

    @NonNull
    public static ActivityDetailVehicleBinding bind(@NonNull View view) {
        // id tracks the lookup in progress, and whichever lookup returns null first leaves its ID
        // here for the error; for example, a missing btnDelete yields a message naming
        // R.id.btnDelete, and the four later IDs are never checked.
        int id = R.id.bgFooter;
        ImageView bgFooter = view.findViewById(id);
        if (bgFooter != null) {
            id = R.id.btnDelete;
            MaterialButton btnDelete = view.findViewById(id);
            if (btnDelete != null) {
                id = R.id.layoutDetail;
                View layoutDetailView = view.findViewById(id);
                if (layoutDetailView != null) {
                    LayoutDetailVehicleBinding layoutDetail = LayoutDetailVehicleBinding.bind(layoutDetailView);
                    id = R.id.layoutDocument;
                    View layoutDocumentView = view.findViewById(id);
                    if (layoutDocumentView != null) {
                        ItemDocumentListBinding layoutDocument = ItemDocumentListBinding.bind(layoutDocumentView);
                        id = R.id.layoutLoading;
                        View layoutLoadingView = view.findViewById(id);
                        if (layoutLoadingView != null) {
                            LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);
                            id = R.id.layoutToolbar;
                            View layoutToolbarView = view.findViewById(id);
                            if (layoutToolbarView != null) {
                                LayoutToolbarBinding layoutToolbar = LayoutToolbarBinding.bind(layoutToolbarView);
                                // The cast needs the root to be a ConstraintLayout.
                                return new ActivityDetailVehicleBinding((ConstraintLayout) view, bgFooter, btnDelete, layoutDetail, layoutDocument, layoutLoading, layoutToolbar);
                            }
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityDetailVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityDetailVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with the parent for layout params but without attaching; attaching is done
        // explicitly next and requires parent to be non-null.
        View root = inflater.inflate(R.layout.activity_detail_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the view given to bind, not a looked-up child.
        return rootView;
    }
}
