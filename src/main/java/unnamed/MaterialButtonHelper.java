/*
 * Builds and maintains a MaterialButton's background: a transparent surface shape under a tinted,
 * stroked fill shape, both inset by the four inset fields and, since USE_RIPPLE_DRAWABLE is true,
 * wrapped as the content of a RippleDrawable whose mask is a third shape. The built drawable is
 * kept in layerDrawable, and the getters dig the fill, surface and mask back out of it by layer
 * index, so they return null until updateBackground has run. Shape, padding and stroke updates
 * either rebuild the background through updateBackground or edit those layers in place.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.shape.MaterialShapeDrawable;

import java.util.concurrent.atomic.AtomicInteger;

public class MaterialButtonHelper {

    /**
     * Selects the full-rebuild path in updateShapeAppearance on API 22 and below.
     */
    public static final boolean IS_LOLLIPOP_MR1_OR_BELOW =
            Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1;

    /** Whether to use a RippleDrawable for the background. */
    public static final boolean USE_RIPPLE_DRAWABLE = true;

    public final MaterialButton materialButton;

    public ShapeAppearanceModel shapeAppearanceModel;
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    public int cornerRadius;
    public int strokeWidth;
    public PorterDuff.Mode backgroundTintMode;

    public ColorStateList backgroundTint;
    public ColorStateList strokeColor;
    public ColorStateList rippleColor;

    public Drawable rippleMask;
    public LayerDrawable layerDrawable;

    public boolean featureSurface = false;
    public boolean pendingUpdate;
    public boolean isUpdatingBackground = false;
    public boolean isPaddingApplied = false;
    public int elevation;

    public MaterialButtonHelper(MaterialButton button, ShapeAppearanceModel shapeAppearanceModel) {
        this.materialButton = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    public ShapeableDrawable getShapeableDrawable() {
        // In the ripple build the layers are the inset content and the mask, so index 1 is taken;
        // the three-layer case matches the non-ripple build, whose mask sits at index 2. Zero or
        // one layer gives null.
        if (layerDrawable != null && layerDrawable.getNumberOfLayers() > 1) {
            if (layerDrawable.getNumberOfLayers() > 2) {
                return (ShapeableDrawable) layerDrawable.getDrawable(2);
            } else {
                return (ShapeableDrawable) layerDrawable.getDrawable(1);
            }
        }

        return null;
    }

    public MaterialShapeDrawable getFillDrawable() {
        return getShapeDrawable(false);
    }

    public final MaterialShapeDrawable getShapeDrawable(boolean forceSurface) {
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // Layer 0 is the InsetDrawable, whose inner LayerDrawable holds the surface at index 0 and
        // the fill at index 1, in the order updateBackground builds them.
        if (USE_RIPPLE_DRAWABLE) {
            return (MaterialShapeDrawable)
                    ((LayerDrawable) ((InsetDrawable) layerDrawable.getDrawable(0)).getDrawable())
                            .getDrawable(!forceSurface ? 1 : 0);
        } else {
            return (MaterialShapeDrawable) layerDrawable.getDrawable(!forceSurface ? 1 : 0);
        }
    }

    public final MaterialShapeDrawable getSurfaceDrawable() {
        return getShapeDrawable(true);
    }

    public void updateShapeAppearance(ShapeAppearanceModel shapeAppearanceModel) {
        this.shapeAppearanceModel = shapeAppearanceModel;

        if (IS_LOLLIPOP_MR1_OR_BELOW && !isUpdatingBackground) {
            // On API 22 and below the background is rebuilt, so the paddings are kept and restored.
            // Reading the static field makes sure the view helper class is initialized.
            AtomicInteger nextGeneratedId = ViewCompatHelper.nextGeneratedId;
            int paddingStart = ViewCompatHelper.PaddingImpl.getPaddingStart(materialButton);
            int paddingTop = materialButton.getPaddingTop();
            int paddingEnd = ViewCompatHelper.PaddingImpl.getPaddingEnd(materialButton);
            int paddingBottom = materialButton.getPaddingBottom();
            updateBackground();
            ViewCompatHelper.PaddingImpl.setPaddingRelative(
                    materialButton, paddingStart, paddingTop, paddingEnd, paddingBottom);
        } else {
            // Otherwise the existing layers receive the new model in place and are invalidated to
            // redraw; each getter is called again, so a layer that does not exist is skipped.
            if (getFillDrawable() != null) {
                MaterialShapeDrawable fillDrawable = getFillDrawable();
                fillDrawable.drawableState.shapeAppearanceModel = shapeAppearanceModel;
                fillDrawable.invalidateSelf();
            }
            if (getSurfaceDrawable() != null) {
                MaterialShapeDrawable surfaceDrawable = getSurfaceDrawable();
                surfaceDrawable.drawableState.shapeAppearanceModel = shapeAppearanceModel;
                surfaceDrawable.invalidateSelf();
            }
            if (getShapeableDrawable() != null) {
                ShapeableDrawable shapeableDrawable = getShapeableDrawable();
                shapeableDrawable.setShapeAppearanceModel(shapeAppearanceModel);
            }
        }
    }

    /**
     * Updates the insetTop and insetBottom.
     *
     * @param top    The new Top inset.
     * @param bottom The new Bottom inset.
     */
    public final void updatePadding(int top, int bottom) {
        // Reading the static field makes sure the view helper class is initialized.
        AtomicInteger nextGeneratedId = ViewCompatHelper.nextGeneratedId;
        int paddingStart = ViewCompatHelper.PaddingImpl.getPaddingStart(materialButton);
        int paddingTop = materialButton.getPaddingTop();
        int paddingEnd = ViewCompatHelper.PaddingImpl.getPaddingEnd(materialButton);
        int paddingBottom = materialButton.getPaddingBottom();
        // Padding is read before any change and then shifted by the inset difference, keeping the
        // content in place relative to the visible shape: paddingTop 20 with the top inset going
        // from 6 to 10 becomes 24.
        int oldInsetTop = insetTop;
        int oldInsetBottom = insetBottom;
        // The new insets must be stored before updateBackground, which reads them when building
        // the InsetDrawable.
        insetBottom = bottom;
        insetTop = top;
        if (!isUpdatingBackground) {
            updateBackground();
        }
        ViewCompatHelper.PaddingImpl.setPaddingRelative(materialButton,
                paddingStart,
                paddingTop + top - oldInsetTop,
                paddingEnd,
                paddingBottom + bottom - oldInsetBottom);
    }

    public final void updateBackground() {
        // Despite its name this is the fill layer: tinted with backgroundTint, optionally with
        // backgroundTintMode, and stroked with strokeColor.
        MaterialShapeDrawable rippleDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        rippleDrawable.initializeElevationOverlay(materialButton.getContext());
        DrawableTintHelper.setTintList(rippleDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            DrawableTintHelper.setTintMode(rippleDrawable, backgroundTintMode);
        }

        rippleDrawable.setStroke(strokeWidth, strokeColor);

        // The surface layer draws no fill, only a stroke in the theme's colorSurface when
        // featureSurface is set, otherwise a transparent one.
        MaterialShapeDrawable surfaceDrawable = new MaterialShapeDrawable(shapeAppearanceModel);
        surfaceDrawable.setTint(Color.TRANSPARENT);
        surfaceDrawable.setStroke(
                strokeWidth, featureSurface ? ThemeColors.getColor(materialButton, R.attr.colorSurface) : Color.TRANSPARENT);

        Drawable background;
        if (USE_RIPPLE_DRAWABLE) {
            // The mask shares the shape model so the ripple is clipped to the button's shape; the
            // ripple colour passes through RippleColors.sanitizeRippleColor first.
            rippleMask = new MaterialShapeDrawable(shapeAppearanceModel);
            DrawableTintHelper.setTint(rippleMask, -1);
            RippleDrawable rippleDrawable1 =
                    new RippleDrawable(
                            RippleColors.sanitizeRippleColor(rippleColor),
                            new InsetDrawable(
                                    new LayerDrawable(new Drawable[]{surfaceDrawable, rippleDrawable}),
                                    insetLeft, insetTop, insetRight, insetBottom),
                            rippleMask);
            background = rippleDrawable1;
            layerDrawable = rippleDrawable1;
        } else {
            // Without a platform ripple the mask layer itself is the ripple, tinted with the
            // ripple colours and stacked on top, with the inset applied outside the whole stack.
            rippleMask = new CompatRippleDrawable(shapeAppearanceModel);
            DrawableTintHelper.setTintList(rippleMask, RippleColors.sanitizeRippleColor(rippleColor));
            layerDrawable = new LayerDrawable(new Drawable[]{surfaceDrawable, rippleDrawable, rippleMask});
            background = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        }
        materialButton.setInternalBackground(background);
        // Elevation goes on the fill only after layerDrawable is assigned, because getFillDrawable
        // finds the fill through it.
        MaterialShapeDrawable fillDrawable = getFillDrawable();
        if (fillDrawable != null) {
            fillDrawable.setElevation(elevation);
        }
    }

    public final void updateStroke() {
        // The surface stroke is refreshed only when a fill exists; both read the current
        // strokeWidth and colours, so callers set those fields first.
        MaterialShapeDrawable fillDrawable = getFillDrawable();
        MaterialShapeDrawable surfaceDrawable = getSurfaceDrawable();
        if (fillDrawable != null) {
            fillDrawable.setStroke(strokeWidth, strokeColor);
            if (surfaceDrawable != null) {
                surfaceDrawable.setStroke(
                        strokeWidth, featureSurface ? ThemeColors.getColor(materialButton, R.attr.colorSurface) : Color.TRANSPARENT);
            }
        }
    }
}
