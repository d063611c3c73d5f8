package com.selnovik.encengine;

public final class R {

    private R() {
    }
}
