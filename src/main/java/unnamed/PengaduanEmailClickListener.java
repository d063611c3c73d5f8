/*
 * Click listener that opens a chooser of email apps with a complaint message addressed to a fixed
 * mailbox under a fixed subject.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.telrerix.app.presentation.pengaduan.view.PengaduanFragment;

// Dipakai untuk link email pengaduan di PengaduanFragment.
public final class PengaduanEmailClickListener implements View.OnClickListener {

    public final PengaduanFragment fragment;

    public PengaduanEmailClickListener(PengaduanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        String subject = "Pengaduan";

        // The subject goes through Uri.encode so any reserved characters stay valid inside the
        // mailto query.
        Uri uri = Uri.parse("mailto:" + "info@complaints.example"
                + "?subject=" + Uri.encode(subject));
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);

        // Buka chooser agar bisa memilih aplikasi email
        Intent chooser = Intent.createChooser(intent, "Kirim Pengaduan");
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        // requireActivity throws if the fragment is detached when clicked.
        fragment.requireActivity().startActivity(chooser);
    }
}
