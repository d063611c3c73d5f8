/*
 * Holds only a static Companion instance. Companion has no members, and its DefaultConstructorMarker constructor simply
 * calls the empty one.
 */
package com.telrerix.app.presentation.pengesahan.fragments;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShippingFragmentDirections {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
