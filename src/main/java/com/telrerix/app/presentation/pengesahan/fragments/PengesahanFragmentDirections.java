/*
 * The actions that leave this screen in the main page's graph, and a static Companion instance. Companion has no
 * members, and its DefaultConstructorMarker constructor simply calls the empty one.
 */
package com.telrerix.app.presentation.pengesahan.fragments;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import app.signal.id.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PengesahanFragmentDirections {

    public static final Companion Companion = new Companion(null);

    /** The action_pengesahanFragment_to_pengesahanDetailFragment action of the main page's graph (xml/nav_main). */
    public static NavDirections actionPengesahanFragmentToPengesahanDetailFragment() {
        return new ActionOnlyNavDirections(R.id.action_pengesahanFragment_to_pengesahanDetailFragment);
    }
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
