package com.gu.toolargetool;

public final class R {

    private R() {
    }
}
