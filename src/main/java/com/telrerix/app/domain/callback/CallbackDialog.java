/*
 * Receives a dialog's positive or negative button click, one method each.
 */
package com.telrerix.app.domain.callback;

public interface CallbackDialog {

    void onButtonPositiveClicked();

    void onButtonNegativeClicked();

}
