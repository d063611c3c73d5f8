/*
 * Holds a static Companion instance and the detail page's navigation actions. Companion has no members, and its DefaultConstructorMarker constructor simply
 * calls the empty one.
 */
package com.telrerix.app.presentation.pengesahan.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.signal.id.R;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PengesahanDetailFragmentDirections {

    public static final Companion Companion = new Companion(null);

    /** The nav_main graph's actions from the pengesahan detail page. */
    public static NavDirections actionPengesahanDetailFragmentToShippingFragment() {
        return new ActionOnlyNavDirections(R.id.action_pengesahanDetailFragment_to_shippingFragment);
    }

    public static NavDirections actionPengesahanDetailFragmentToPengesahanResumeFragment() {
        return new ActionOnlyNavDirections(R.id.action_pengesahanDetailFragment_to_pengesahanResumeFragment);
    }
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
