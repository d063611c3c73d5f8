/*
 * End-icon handler for a TextInputLayout that, on clear, shows the clearIcon inherited from
 * EndIconHandler and removes the end icon's click and long-click listeners.
 */
package unnamed;

import com.google.android.material.textfield.TextInputLayout;

public class ClearEndIconDelegate extends EndIconHandler {

    public ClearEndIconDelegate(TextInputLayout textInputLayout, int endIconMode) {
        super(textInputLayout, endIconMode);
    }

    @Override
    public void clearEndIcon() {
        // Set ikon akhir dan hapus listener klik serta klik-lama.
        this.textInputLayout.setEndIconDrawable(this.clearIcon);
        this.textInputLayout.setEndIconOnClickListener(null);
        this.textInputLayout.setEndIconOnLongClickListener(null);
    }
}
