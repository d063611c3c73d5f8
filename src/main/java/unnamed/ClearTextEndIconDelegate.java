/*
 * Drives a clear-text end icon on a TextInputLayout: tapping the icon clears the edit text, and
 * the icon animates in or out depending on focus and content. a() installs the icon, its click
 * handler and listeners, and builds the show and hide animators, so it must run before
 * setEndIconVisible is called. The text watcher and focus listener recompute visibility through
 * shouldShowEndIcon and pass it to setEndIconVisible. The attach listener wires them onto each
 * attached edit text, and the end-icon-change listener detaches them when it receives 2.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

public class ClearTextEndIconDelegate extends EndIconDelegate {
    /**
     * Plays the scale and alpha show animations together; null until a() runs.
     */
    public AnimatorSet endIconAnimator;
    /**
     * Fades the icon out; null until a() runs.
     */
    public ValueAnimator hideAnimator;
    public final TextWatcher textWatcher;
    public final View.OnFocusChangeListener focusListener;
    public final TextInputLayout.f editTextAttachedListener;
    public final TextInputLayout.g endIconChangedListener;

    // The icon is shown while the edit text or the end icon has focus and there is text to clear
    public static boolean shouldShowEndIcon(ClearTextEndIconDelegate delegate) {
        EditText editText = delegate.a.getEditText();
        return editText != null && (editText.hasFocus() || delegate.c.hasFocus()) && editText.getText().length() > 0;
    }

    /**
     * z2 is true when a.j() already matches the requested state; the started animator is then
     * ended at once, so the icon jumps to its final look. Each branch cancels the opposite
     * animator first, so show and hide do not run together. A show request is ignored while the
     * show set is still running, but a hide request always restarts the hide fade.
     */
    public final void setEndIconVisible(boolean z) {
        boolean z2 = false;
        if (this.a.j() == z) {
            z2 = true;
        }
        if (z && !this.endIconAnimator.isRunning()) {
            this.hideAnimator.cancel();
            this.endIconAnimator.start();
            if (z2) {
                this.endIconAnimator.end();
            }
        } else if (!z) {
            this.endIconAnimator.cancel();
            this.hideAnimator.start();
            if (z2) {
                this.hideAnimator.end();
            }
        }
    }

    @Override
    public void a() {
        // When d_2 is 0 the built-in cancel icon is used; any other value is taken as the drawable
        // resource.
        this.a.setEndIconDrawable(this.d_2 == 0 ? R.e.mtrl_ic_cancel : this.d_2);
        TextInputLayout textInputLayout = this.a;
        textInputLayout.setEndIconContentDescription(textInputLayout.getResources().getText(R.j.clear_text_end_icon_content_description));
        this.a.setEndIconCheckable(false);
        this.a.setEndIconOnClickListener(new View.OnClickListener() {
            @Override // android.view.View.OnClickListener
            public void onClick(View view) {
                // Clears the existing Editable in place, so the same text object and its watchers
                // stay attached.
                Editable editText = ClearTextEndIconDelegate.this.a.getEditText().getText();
                if (editText != null) {
                    editText.clear();
                }
                ClearTextEndIconDelegate.this.a.o();
            }
        });
        this.a.a(this.editTextAttachedListener);
        TextInputLayout textInputLayout2 = this.a;
        TextInputLayout.g listener = this.endIconChangedListener;
        textInputLayout2.u0.add(listener);
        // Show animation: scale from 0.8 to 1.0 over 150 ms alongside alpha from 0 to 1 over 100
        // ms, so the icon is fully opaque before it reaches full size.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
        scaleAnimator.setInterpolator(AnimationUtils.d);
        scaleAnimator.setDuration(150L);
        scaleAnimator.addUpdateListener(new ScaleUpdateListener(this));
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0.0f, 1.0f);
        alphaAnimator.setInterpolator(AnimationUtils.a);
        alphaAnimator.setDuration(100L);
        alphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        AnimatorSet animatorSet = new AnimatorSet();
        this.endIconAnimator = animatorSet;
        animatorSet.playTogether(scaleAnimator, alphaAnimator);
        this.endIconAnimator.addListener(new ShowAnimatorListener(this));
        // Hide animation only fades alpha from 1 to 0 over 100 ms; scale is not animated back.
        ValueAnimator hideAlphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        hideAlphaAnimator.setInterpolator(AnimationUtils.a);
        hideAlphaAnimator.setDuration(100L);
        hideAlphaAnimator.addUpdateListener(new AlphaUpdateListener(this));
        this.hideAnimator = hideAlphaAnimator;
        hideAlphaAnimator.addListener(new HideAnimatorListener(this));
    }

    @Override
    public void c(boolean z) {
        // Acts only when suffix text is set, the inverse of the check in afterTextChanged.
        if (this.a.getSuffixText() != null) {
            setEndIconVisible(z);
        }
    }

    public ClearTextEndIconDelegate(TextInputLayout textInputLayout, int i) {
        super(textInputLayout, i);
        this.textWatcher = new TextWatcher() {
            @Override
            // android.text.TextWatcher
            public void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            // android.text.TextWatcher
            public void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
            }

            @Override
            // android.text.TextWatcher
            public void afterTextChanged(Editable editable) {
                // Skipped while suffix text is present; in that case visibility is left to c.
                if (ClearTextEndIconDelegate.this.a.getSuffixText() == null) {
                    final ClearTextEndIconDelegate clearTextEndIconDelegate = ClearTextEndIconDelegate.this;
                    clearTextEndIconDelegate.setEndIconVisible(shouldShowEndIcon(clearTextEndIconDelegate));
                }
            }
        };
        this.editTextAttachedListener = new TextInputLayout.f() {
            @Override
            // com.google.android.material.textfield.TextInputLayout.f
            public void a(TextInputLayout textInputLayout2) {
                final EditText editText = textInputLayout2.getEditText();
                // Sets visibility directly on the layout, without the animators, for the newly
                // attached edit text.
                textInputLayout2.setEndIconVisible(shouldShowEndIcon(ClearTextEndIconDelegate.this));
                editText.setOnFocusChangeListener(ClearTextEndIconDelegate.this.focusListener);
                ClearTextEndIconDelegate clearTextEndIconDelegate2 = ClearTextEndIconDelegate.this;
                clearTextEndIconDelegate2.c.setOnFocusChangeListener(clearTextEndIconDelegate2.focusListener);
                // Removing before adding keeps a single copy of the watcher when the same edit
                // text is attached again.
                editText.removeTextChangedListener(ClearTextEndIconDelegate.this.textWatcher);
                editText.addTextChangedListener(ClearTextEndIconDelegate.this.textWatcher);
            }
        };
        this.focusListener = new View.OnFocusChangeListener() {
            @Override
            // android.view.View.OnFocusChangeListener
            public void onFocusChange(View view, boolean hasFocus) {
                final ClearTextEndIconDelegate clearTextEndIconDelegate = ClearTextEndIconDelegate.this;
                clearTextEndIconDelegate.setEndIconVisible(shouldShowEndIcon(clearTextEndIconDelegate));
            }
        };
        this.endIconChangedListener = new TextInputLayout.g() {
            @Override
            // com.google.android.material.textfield.TextInputLayout.g
            public void a(TextInputLayout textInputLayout2, int i2) {
                final EditText editText = textInputLayout2.getEditText();
                // Only the value 2 triggers the teardown; other values leave the listeners in
                // place.
                if (editText != null && i2 == 2) {
                    // Posted to the edit text's message queue, so the watcher removal and the
                    // forced show run after this callback returns.
                    editText.post(new Runnable() {
                        @Override // java.lang.Runnable
                        public void run() {
                            editText.removeTextChangedListener(ClearTextEndIconDelegate.this.textWatcher);
                            ClearTextEndIconDelegate.this.setEndIconVisible(true);
                        }
                    });
                    // Each focus listener is cleared only if it is still this delegate's, so a
                    // listener installed by other code is left untouched.
                    if (editText.getOnFocusChangeListener() == ClearTextEndIconDelegate.this.focusListener) {
                        editText.setOnFocusChangeListener(null);
                    }
                    if (ClearTextEndIconDelegate.this.c.getOnFocusChangeListener() == ClearTextEndIconDelegate.this.focusListener) {
                        ClearTextEndIconDelegate.this.c.setOnFocusChangeListener(null);
                    }
                }
            }
        };
    }
}
