/*
 * Binds the views of the activity_cara_bayar layout: nested loading and toolbar layouts and the
 * rvCaraBayar RecyclerView. bind checks the three IDs in order and wraps each nested layout in its
 * own binding. If any of them is absent, it throws a NullPointerException naming the first one
 * missing. inflate creates the tree and then calls bind on its root.
 */
package com.telrerix.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.signal.id.R;

import androidx.viewbinding.ViewBinding;

/** Static binding for {@code res/layout/activity_cara_bayar.xml}. */
public final class ActivityCaraBayarBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final RecyclerView rvCaraBayar;

    private ActivityCaraBayarBinding(ConstraintLayout rootView, LayoutLoadingBinding layoutLoading, LayoutToolbarBinding layoutToolbar, RecyclerView rvCaraBayar) {
        this.rootView = rootView;
        this.layoutLoading = layoutLoading;
        this.layoutToolbar = layoutToolbar;
        this.rvCaraBayar = rvCaraBayar;
    }

    @NonNull
    public static ActivityCaraBayarBinding bind(@NonNull View view) {
        // Each lookup first stores its ID here, so a null result leaves the missing ID in place;
        // with rvCaraBayar absent, getResourceName reports R.id.rvCaraBayar.
        int id = R.id.layoutLoading;
        View layoutLoadingView = view.findViewById(id);
        if (layoutLoadingView != null) {
            LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);
            id = R.id.layoutToolbar;
            View layoutToolbarView = view.findViewById(id);
            if (layoutToolbarView != null) {
                LayoutToolbarBinding layoutToolbar = LayoutToolbarBinding.bind(layoutToolbarView);
                id = R.id.rvCaraBayar;
                RecyclerView rvCaraBayar = view.findViewById(id);
                if (rvCaraBayar != null) {
                    // The root view is cast, so it must be a ConstraintLayout.
                    return new ActivityCaraBayarBinding((ConstraintLayout) view, layoutLoading, layoutToolbar, rvCaraBayar);
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityCaraBayarBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no parent-derived layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCaraBayarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_cara_bayar, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true, which needs a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
