/*
 * Binds the views of the activity_all_news layout: a nested loading layout, a nested toolbar
 * layout, the rvNews RecyclerView and two plain views, viewDown and viewUp. inflate builds the
 * view tree and hands its root to bind. bind looks up every child by ID from that root and wraps
 * the two nested layouts in their own bindings. It throws a NullPointerException naming the first
 * ID not found. The root must be a ConstraintLayout, since bind casts it and getRoot returns it.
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

/** Static binding for {@code res/layout/activity_all_news.xml}. */
public final class ActivityAllNewsBinding implements ViewBinding {
    private final ConstraintLayout rootView;

    @NonNull
    public final LayoutLoadingBinding layoutLoading;

    @NonNull
    public final LayoutToolbarBinding layoutToolbar;

    @NonNull
    public final RecyclerView rvNews;

    @NonNull
    public final View viewDown;

    @NonNull
    public final View viewUp;

    private ActivityAllNewsBinding(ConstraintLayout rootView, LayoutLoadingBinding layoutLoading, LayoutToolbarBinding layoutToolbar, RecyclerView rvNews, View viewDown, View viewUp) {
        this.rootView = rootView;
        this.layoutLoading = layoutLoading;
        this.layoutToolbar = layoutToolbar;
        this.rvNews = rvNews;
        this.viewDown = viewDown;
        this.viewUp = viewUp;
    }

    @NonNull
    public static ActivityAllNewsBinding bind(@NonNull View view) {
        // id is reassigned before each lookup, so when a lookup returns null it still holds that
        // view's ID for the error message at the end; for example, if rvNews is missing, the
        // message names R.id.rvNews and viewDown and viewUp are never looked up.
        int id = R.id.layoutLoading;
        View layoutLoadingView = view.findViewById(id);
        if (layoutLoadingView != null) {
            LayoutLoadingBinding layoutLoading = LayoutLoadingBinding.bind(layoutLoadingView);
            id = R.id.layoutToolbar;
            View layoutToolbarView = view.findViewById(id);
            if (layoutToolbarView != null) {
                LayoutToolbarBinding layoutToolbar = LayoutToolbarBinding.bind(layoutToolbarView);
                id = R.id.rvNews;
                RecyclerView rvNews = view.findViewById(id);
                if (rvNews != null) {
                    id = R.id.viewDown;
                    View viewDown = view.findViewById(id);
                    if (viewDown != null) {
                        id = R.id.viewUp;
                        View viewUp = view.findViewById(id);
                        if (viewUp != null) {
                            // The cast throws ClassCastException if the bound view is not a
                            // ConstraintLayout.
                            return new ActivityAllNewsBinding((ConstraintLayout) view, layoutLoading, layoutToolbar, rvNews, viewDown, viewUp);
                        }
                    }
                }
            }
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ActivityAllNewsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAllNewsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the root take layout params from parent
        // while attaching is left to the next step; attachToParent set to true needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.activity_all_news, parent, false);
        if (attachToParent) {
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
