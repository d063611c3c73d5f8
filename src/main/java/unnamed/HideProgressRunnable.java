/*
 * When run, hides the given progress bar by setting it to GONE, which also gives up its layout
 * space.
 */
package unnamed;

import android.view.View;

import androidx.core.widget.ContentLoadingProgressBar;

public final class HideProgressRunnable implements Runnable {

    public final ContentLoadingProgressBar progressBar;

    @Override
    public final void run() {
        progressBar.setVisibility(View.GONE);
    }

    public HideProgressRunnable(ContentLoadingProgressBar progressBar) {
        this.progressBar = progressBar;
    }
}
