/*
 * Click listener that asks the fragment to start a view intent for a fixed web address, letting
 * the system pick the app that handles it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telrerix.app.presentation.inforanmor.fragments.InputRanmorFragment;

// Dipakai untuk link website di InputRanmorFragment.
public final class InputRanmorLinkClickListener implements View.OnClickListener {

    public final InputRanmorFragment fragment;

    public InputRanmorLinkClickListener(InputRanmorFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Uses the fragment's startActivity, so the fragment must be attached to a host when the click
     * arrives.
     */
    @Override
    public final void onClick(View v) {
        // Buka website di browser
        fragment.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://registration-office.example")));
    }
}
