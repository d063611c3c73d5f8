package com.telrerix.app;

public final class R {

    private R() {
    }
}
