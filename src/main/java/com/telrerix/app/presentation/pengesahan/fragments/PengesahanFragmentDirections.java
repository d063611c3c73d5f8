/*
 * Holds only a static Companion instance. Companion has no members, and its m45 constructor simply
 * calls the empty one.
 */
package com.telrerix.app.presentation.pengesahan.fragments;

import unnamed.m45;

public final class PengesahanFragmentDirections {

    public static final Companion Companion = new Companion(null);
    public static final class Companion {
        public Companion() {
        }

        public Companion(m45 marker) {
            this();
        }
    }
}
