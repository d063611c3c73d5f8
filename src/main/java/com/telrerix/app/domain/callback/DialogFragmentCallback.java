/*
 * Generic callback receiving a dialog result of whatever type the caller passes.
 */
package com.telrerix.app.domain.callback;

public interface DialogFragmentCallback {
    public <T> void onResultDialog(T result);
}
