/*
 * Runnable bound to a detail fragment that reports a finished download. When run, it checks the
 * fragment reference, shows the success text as a long message, and then hides the loading
 * indicator.
 */
package unnamed;

import app.signal.id.R;

import com.telrerix.app.presentation.etbpkp.fragments.EtbpkpDetailFragment;

public final class DownloadSuccessRunnable implements Runnable {
    public final EtbpkpDetailFragment fragment;

    public DownloadSuccessRunnable(EtbpkpDetailFragment etbpkpDetailFragment) {
        this.fragment = etbpkpDetailFragment;
    }

    @Override
    public final void run() {
        EtbpkpDetailFragment etbpkpDetailFragment = this.fragment;
        DelegatedProperty<Object>[] delegatedProperties = EtbpkpDetailFragment.$$delegatedProperties;
        Checks.checkNotNullParameter(etbpkpDetailFragment, "this$0");
        etbpkpDetailFragment.showLongMessage(etbpkpDetailFragment.getString(R.string.success_download_file_message));
        etbpkpDetailFragment.showLoading(false);
    }
}
