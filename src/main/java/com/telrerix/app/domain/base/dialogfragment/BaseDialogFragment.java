/*
 * Base for dialog fragments whose final showLongMessage shows a long Toast using the fragment's
 * current context.
 */
package com.telrerix.app.domain.base.dialogfragment;

import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

public abstract class BaseDialogFragment extends DialogFragment {

    public final void showLongMessage(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
    }
}
