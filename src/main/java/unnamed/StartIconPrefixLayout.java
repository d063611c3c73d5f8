/*
 * Horizontal strip at the start of a TextInputLayout that holds an optional start icon followed by
 * optional prefix text. The constructor reads the icon and prefix attributes from a TintTypedArray
 * and builds both children. Setters update a child and then call updateVisibility, which shows the
 * strip while either child is visible; the prefix padding is recomputed from the layout's edit
 * text on each measure pass.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.TintTypedArray;

import com.google.android.material.R;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputLayout;

import java.util.concurrent.atomic.AtomicInteger;

@SuppressLint("ViewConstructor")
public class StartIconPrefixLayout extends LinearLayout {
    public final TextInputLayout textInputLayout;
    public final TextView prefixTextView;
    public final CheckableImageButton startIconView;
    /**
     * Tint and mode stay null unless their attributes are set; setStartIconDrawable applies them.
     */
    public ColorStateList startIconTintList;
    public PorterDuff.Mode startIconTintMode;
    /**
     * Kept so that setting the click listener can pass the current long-click listener to
     * updateIconClickable.
     */
    public View.OnLongClickListener startIconOnLongClickListener;
    /**
     * Null whenever the text is empty, which is how updateVisibility decides to hide the prefix.
     */
    public CharSequence prefixText;
    public boolean prefixHidden;

    public StartIconPrefixLayout(TextInputLayout textInputLayout, TintTypedArray tintTypedArray) {
        super(textInputLayout.getContext());
        this.textInputLayout = textInputLayout;
        // Starts GONE (8); updateVisibility shows it once the icon or the prefix becomes visible.
        setVisibility(8);
        setOrientation(0);
        // Wraps its width, fills the parent's height, and uses gravity 8388611 (Gravity.START), so
        // it sits at the start edge in both LTR and RTL.
        setLayoutParams(new FrameLayout.LayoutParams(-2, -1, 8388611));
        CheckableImageButton checkableImageButton = (CheckableImageButton) LayoutInflater.from(getContext()).inflate(R.layout.design_text_input_start_icon, (ViewGroup) this, false);
        this.startIconView = checkableImageButton;
        TextView textView = new AppCompatTextView(getContext());
        this.prefixTextView = textView;
        if (ParcelHelper.isFontScaleLarge(getContext())) {
            MarginLayoutParamsCompat.setMarginEnd((ViewGroup.MarginLayoutParams) checkableImageButton.getLayoutParams(), 0);
        }
        // The click call runs first and reads the long-click field while it is still null, so both
        // listeners start cleared.
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);
        int i = R.styleable.TextInputLayout_startIconTint;
        if (tintTypedArray.hasValue(i)) {
            this.startIconTintList = ParcelHelper.getColorStateList(getContext(), tintTypedArray, i);
        }
        int i2 = R.styleable.TextInputLayout_startIconTintMode;
        if (tintTypedArray.hasValue(i2)) {
            this.startIconTintMode = ParcelHelper.parseTintMode(tintTypedArray.getInt(i2, -1), null);
        }
        // Tint and mode are read before the drawable so setStartIconDrawable can apply them at
        // once.
        int i3 = R.styleable.TextInputLayout_startIconDrawable;
        // Content description and checkable state are read only when a drawable attribute exists;
        // checkable defaults to true.
        if (tintTypedArray.hasValue(i3)) {
            setStartIconDrawable(tintTypedArray.getDrawable(i3));
            int i4 = R.styleable.TextInputLayout_startIconContentDescription;
            if (tintTypedArray.hasValue(i4)) {
                setStartIconContentDescription(tintTypedArray.getText(i4));
            }
            checkableImageButton.setCheckable(tintTypedArray.getBoolean(R.styleable.TextInputLayout_startIconCheckable, true));
        }
        textView.setVisibility(8);
        textView.setId(R.id.textinput_prefix_text);
        textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        AtomicInteger atomicInteger = ViewCompatHelper.nextGeneratedId;
        // Live region 1 (polite) makes accessibility services announce changes to the prefix text.
        ViewCompatHelper.AccessibilityImpl.setAccessibilityLiveRegion(textView, 1);
        TextViewHelper.setTextAppearance(textView, tintTypedArray.getResourceId(R.styleable.TextInputLayout_prefixTextAppearance, 0));
        int i5 = R.styleable.TextInputLayout_prefixTextColor;
        if (tintTypedArray.hasValue(i5)) {
            textView.setTextColor(tintTypedArray.getColorStateList(i5));
        }
        // setPrefixText runs updateVisibility, so both visibilities match the attributes from the
        // start.
        setPrefixText(tintTypedArray.getText(R.styleable.TextInputLayout_prefixText));
        // Added before the text, so the icon comes first in this horizontal row.
        addView(checkableImageButton);
        addView(textView);
    }

    public void setPrefixText(CharSequence charSequence) {
        // Empty or null text is stored as null to hide the prefix, while the view still receives
        // the given text.
        this.prefixText = TextUtils.isEmpty(charSequence) ? null : charSequence;
        this.prefixTextView.setText(charSequence);
        updateVisibility();
    }

    public void setStartIconContentDescription(CharSequence charSequence) {
        // Compares references, so an equal but distinct CharSequence is still set again.
        if (this.startIconView.getContentDescription() != charSequence) {
            this.startIconView.setContentDescription(charSequence);
        }
    }

    public void setStartIconDrawable(Drawable drawable) {
        this.startIconView.setImageDrawable(drawable);
        if (drawable != null) {
            ParcelHelper.applyIconTint(this.textInputLayout, this.startIconView, this.startIconTintList, this.startIconTintMode);
            setStartIconVisible(true);
            ParcelHelper.refreshIconDrawableState(this.textInputLayout, this.startIconView, this.startIconTintList);
            return;
        }
        // A null drawable hides the icon and clears its listeners and description.
        setStartIconVisible(false);
        setStartIconOnClickListener(null);
        setStartIconOnLongClickListener(null);
        setStartIconContentDescription(null);
    }

    public void setStartIconOnClickListener(View.OnClickListener onClickListener) {
        CheckableImageButton checkableImageButton = this.startIconView;
        View.OnLongClickListener onLongClickListener = this.startIconOnLongClickListener;
        checkableImageButton.setOnClickListener(onClickListener);
        // Clickability depends on both listeners, so the stored long-click listener is passed
        // along.
        ParcelHelper.updateIconClickable(checkableImageButton, onLongClickListener);
    }

    public void setStartIconOnLongClickListener(View.OnLongClickListener onLongClickListener) {
        this.startIconOnLongClickListener = onLongClickListener;
        CheckableImageButton checkableImageButton = this.startIconView;
        checkableImageButton.setOnLongClickListener(onLongClickListener);
        ParcelHelper.updateIconClickable(checkableImageButton, onLongClickListener);
    }

    public void setStartIconVisible(boolean z) {
        // Acts only on a real change (VISIBLE is 0, GONE is 8); padding is recomputed after the
        // new visibility is set, because it reads that visibility.
        if (this.startIconView.getVisibility() == 0 != z) {
            this.startIconView.setVisibility(z ? 0 : 8);
            updatePrefixTextViewPadding();
            updateVisibility();
        }
    }

    public void updatePrefixTextViewPadding() {
        int i;
        EditText editText = this.textInputLayout.t;
        if (editText == null) {
            return;
        }
        // Without a visible start icon the prefix takes the edit text's start padding.
        if (!(this.startIconView.getVisibility() == 0)) {
            AtomicInteger atomicInteger = ViewCompatHelper.nextGeneratedId;
            i = ((ViewCompatHelper.ViewCompatImpl) null).getPaddingStart(editText);
        } else {
            i = 0;
        }
        // Top and bottom follow the edit text's compound padding; the end padding is the
        // material_input_text_to_prefix_suffix_padding dimension.
        TextView textView = this.prefixTextView;
        int compoundPaddingTop = editText.getCompoundPaddingTop();
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(R.dimen.material_input_text_to_prefix_suffix_padding);
        int compoundPaddingBottom = editText.getCompoundPaddingBottom();
        AtomicInteger atomicInteger2 = ViewCompatHelper.nextGeneratedId;
        ((ViewCompatHelper.ViewCompatImpl) null).setPaddingRelative(textView, i, compoundPaddingTop, dimensionPixelSize, compoundPaddingBottom);
    }

    public final void updateVisibility() {
        // Example: icon GONE and prefix "$" not hidden gives i = 0, so the strip stays VISIBLE.
        int i = (this.prefixText != null && !this.prefixHidden) ? 0 : 8;
        setVisibility((this.startIconView.getVisibility() == 0 || i == 0) ? 0 : 8);
        this.prefixTextView.setVisibility(i);
        this.textInputLayout.u();
    }

    @Override
    public void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Recomputed after every measure so the prefix follows the edit text's current padding.
        updatePrefixTextViewPadding();
    }
}
