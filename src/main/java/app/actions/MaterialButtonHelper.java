/*
 * Builds and maintains a button's layered background. The background is a ripple whose content is
 * an inset stack of a surface-colored layer beneath the tinted, stroked button layer, masked by a
 * white shape with the same outline. Configuration lives in public fields that callers set first.
 * rebuildBackground turns those fields into new drawables and installs the ripple on the button,
 * while updateShapes and updateTints push later field changes into the existing layers without
 * rebuilding. getContentLayer is the shared way back into that stack, so it depends on the exact
 * layer order rebuildBackground creates.
 */
package app.actions;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import app.ripple.RippleColors;
import app.shape.ShapeHolder;
import app.shape.ShapeModel;
import app.shape.ShapedDrawable;
import app.shapestyle.ShapeStyle;
import app.theme.ThemeAttrs;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.focus.FocusRingDrawable;
import com.dranotix.tickets.R;

import java.lang.ref.WeakReference;

public final class MaterialButtonHelper {

    public final MaterialButton button;

    public ShapeModel shapeAppearanceModel;

    public ShapeStyle shapeAppearance;

    /**
     * Background insets currently applied; updatePadding keeps the old values so it can compute
     * how far the view's padding must shift when they change.
     */
    public int insetLeft;
    public int insetTop;
    public int insetRight;
    public int insetBottom;

    /**
     * Applied only to the button layer, on each rebuild.
     */
    public int elevation;
    public int cornerRadius;
    /**
     * Used for the stroke of both the button layer and the surface layer.
     */
    public int strokeWidth;

    /**
     * Applied only when non-null; otherwise the drawable keeps its own tint mode.
     */
    public PorterDuff.Mode tintMode;

    public ColorStateList tintList;

    /**
     * Stroke color of the button layer, read by both rebuildBackground and updateTints.
     */
    public ColorStateList strokeColor;

    /**
     * Ripple highlight color, passed through RippleColors.sanitize on each rebuild.
     */
    public ColorStateList rippleColor;

    /**
     * When true, the surface layer's stroke uses the theme's colorSurface; otherwise it is
     * transparent. backgroundReady decides whether updatePadding rebuilds.
     */
    public boolean useSurfaceColor = false;
    public boolean backgroundReady = false;

    public boolean checked;

    /**
     * Mask of the current ripple, replaced on every rebuild and null until the first one.
     */
    public ShapedDrawable maskDrawable;
    public RippleDrawable rippleDrawable;
    /**
     * Change listener handed to each new button layer; the surface and mask layers never receive
     * it.
     */
    public ShapedDrawable.ChangeListener drawableCallback;

    public boolean toggleEnabled = false;

    public boolean enabled = true;

    /**
     * Stores only the button and shape; no drawable exists until rebuildBackground runs, so
     * getContentLayer returns null before then.
     */
    public MaterialButtonHelper(MaterialButton button, ShapeModel shapeAppearanceModel) {
        this.button = button;
        this.shapeAppearanceModel = shapeAppearanceModel;
    }

    /**
     * Reaches ripple layer 0 (the InsetDrawable), then its LayerDrawable, where index 0 is the
     * surface layer and index 1 the button layer; passing true picks the surface. Returns null
     * before any rebuild, and the casts hold only for a ripple built by rebuildBackground.
     */
    public final ShapedDrawable getContentLayer(boolean isUsedWithSurface) {
        if (rippleDrawable != null && rippleDrawable.getNumberOfLayers() > 0) {
            InsetDrawable insetDrawable = (InsetDrawable) rippleDrawable.getDrawable(0);
            LayerDrawable contentLayers = (LayerDrawable) insetDrawable.getDrawable();
            return (ShapedDrawable) contentLayers.getDrawable(isUsedWithSurface ? 0 : 1);
        } else {
            return null;
        }
    }

    /**
     * Allow for paddings to be applied to {@link MaterialButton}'s background.
     *
     * @param insetLeft The left padding to apply to the background.
     * @param insetRight The right padding to apply to the background.
     * @param insetTop The top padding to apply to the background.
     * @param insetBottom The bottom padding to apply to the background.
     */
    public final void updatePadding(int insetLeft, int insetTop, int insetRight, int insetBottom) {
        // Get the button's current padding - may be application-specified.
        View buttonView = button;
        // Example of the shift below: start padding 20, old left inset 4 and new left inset 6 give
        // 20 + 6 - 4 = 22, so the padding beyond the inset stays the same.
        int currentStartPadding = buttonView.getPaddingStart();
        int currentTopPadding = buttonView.getPaddingTop();
        int currentEndPadding = buttonView.getPaddingEnd();
        int currentBottomPadding = buttonView.getPaddingBottom();

        // Old insets are captured before they are overwritten, because the padding delta needs
        // both old and new values.
        int currentLeftInset = this.insetLeft;
        int currentTopInset = this.insetTop;
        int currentRightInset = this.insetRight;
        int currentBottomInset = this.insetBottom;

        // Update insets to be applied.
        this.insetLeft = insetLeft;
        this.insetTop = insetTop;
        this.insetRight = insetRight;
        this.insetBottom = insetBottom;

        // Rebuild the background so the new insets take effect.
        if (!backgroundReady) {
            // Runs only while backgroundReady is false; otherwise the new insets are stored but
            // not applied to the background here.
            rebuildBackground();
        }

        // Apply new padding to the button.
        buttonView.setPaddingRelative(
                currentStartPadding + insetLeft - currentLeftInset,
                currentTopPadding + insetTop - currentTopInset,
                currentEndPadding + insetRight - currentRightInset,
                currentBottomPadding + insetBottom - currentBottomInset);
    }

    /**
     * Creates fresh drawables on every call and discards the earlier layers and mask, so anything
     * set directly on them is lost; all state must come from the fields.
     */
    public final void rebuildBackground() {
        ShapedDrawable buttonLayer = new ShapedDrawable(shapeAppearanceModel);
        if (shapeAppearance != null) {
            buttonLayer.setStyle(shapeAppearance);
        }
        if (drawableCallback != null) {
            buttonLayer.changeListener = drawableCallback;
        }
        // Context-based setup runs after the style and listener are attached and before the tint
        // and stroke are set.
        buttonLayer.initFromContext(button.getContext());
        buttonLayer.setTintList(tintList);
        if (tintMode != null) {
            buttonLayer.setTintMode(tintMode);
        }

        buttonLayer.setStrokeWidth(strokeWidth);
        ColorStateList rippleColor = strokeColor;
        buttonLayer.setStrokeColor(rippleColor);

        // Surface colored layer drawn beneath the button layer.
        ShapedDrawable surfaceColorLayer = new ShapedDrawable(shapeAppearanceModel);
        if (shapeAppearance != null) {
            surfaceColorLayer.setStyle(shapeAppearance);
        }
        // The fill is transparent, so this layer contributes only through its stroke.
        surfaceColorLayer.setTint(Color.TRANSPARENT);
        surfaceColorLayer.setStrokeWidth(strokeWidth);
        // colorSurface is resolved from the theme only when useSurfaceColor is set.
        int surfaceColor =
                useSurfaceColor
                        ? com.lansano.otpublishers.headless.UI.UIProperty.j_2.X(
                                button.getContext(),
                                ThemeAttrs.resolve(R.attr.colorSurface, button))
                        : Color.TRANSPARENT;

        surfaceColorLayer.setStrokeColor(ColorStateList.valueOf(surfaceColor));

        // Stack the surface layer under the button layer and apply the insets.
        Drawable buttonContent = new LayerDrawable(new Drawable[] {surfaceColorLayer, buttonLayer});
        buttonContent =
                new InsetDrawable(buttonContent, insetLeft, insetTop, insetRight, insetBottom);

        maskDrawable = new ShapedDrawable(shapeAppearanceModel);
        if (shapeAppearance != null) {
            maskDrawable.setStyle(shapeAppearance);
        }

        // A white tint makes the mask fully opaque, so the ripple is confined to the shape's
        // outline.
        maskDrawable.setTint(Color.WHITE);
        ColorStateList rippleColorStateList =
                RippleColors.sanitize(this.rippleColor);
        rippleDrawable =
                new RippleDrawable(rippleColorStateList, buttonContent, maskDrawable);
        FocusRingDrawable.f(button.getContext(), rippleDrawable, null);
        // rippleDrawable must already be assigned here, because getContentLayer below reads it.
        button.setInternalBackground(rippleDrawable);

        ShapedDrawable background = getContentLayer(false);
        if (background != null) {
            background.setElevation(elevation);
            // Syncs the new layer with the button's current drawable state, since a freshly built
            // drawable starts without it.
            background.setState(button.getDrawableState());
        }

        FocusRingDrawable focusRingDrawable = FocusRingDrawable.c(button.getBackground());
        if (focusRingDrawable != null) {
            // The focus-ring drawable, when one is found, receives only a weak reference to the
            // button layer.
            focusRingDrawable.h = new WeakReference<>(background);
        }
    }

    /**
     * Reapplies shapeAppearanceModel and shapeAppearance in place to the existing button, surface
     * and mask layers; any layer not yet built is skipped.
     */
    public final void updateShapes() {
        ShapedDrawable buttonLayer = getContentLayer(false);

        if (buttonLayer != null) {
            buttonLayer.setShapeModel(shapeAppearanceModel);
            if (shapeAppearance != null) {
                buttonLayer.setStyle(shapeAppearance);
            }
        }

        ShapedDrawable surfaceLayer = getContentLayer(true);
        if (surfaceLayer != null) {
            surfaceLayer.setShapeModel(shapeAppearanceModel);
            if (shapeAppearance != null) {
                surfaceLayer.setStyle(shapeAppearance);
            }
        }

        if (rippleDrawable != null) {
            // The RippleDrawable constructor registers the mask layer under android.R.id.mask, so
            // this lookup finds maskDrawable.
            Drawable mask = rippleDrawable.findDrawableByLayerId(android.R.id.mask);
            ShapeHolder newMaskDrawable = mask instanceof ShapeHolder ? (ShapeHolder) mask : null;
            if (newMaskDrawable != null) {
                if (newMaskDrawable instanceof ShapedDrawable) {
                    ShapedDrawable newMaterialShapeDrawable = (ShapedDrawable) newMaskDrawable;
                    newMaterialShapeDrawable.setShapeModel(shapeAppearanceModel);
                    if (shapeAppearance != null) {
                        newMaterialShapeDrawable.setStyle(shapeAppearance);
                    }
                } else {
                    // A mask holder that is not a ShapedDrawable receives a copy of the model
                    // rather than the shared instance.
                    newMaskDrawable.setShapeAppearanceModel(shapeAppearanceModel.copy());
                }
            }
        }
    }

    /**
     * Refreshes stroke width and stroke colors on the current layers without rebuilding; the
     * surface layer is updated only when the button layer exists, and the fill tint is left
     * unchanged.
     */
    public final void updateTints() {
        ShapedDrawable drawable = getContentLayer(false);
        ShapedDrawable surfaceDrawable = getContentLayer(true);
        if (drawable != null) {
            drawable.setStrokeWidth(strokeWidth);
            ColorStateList rippleColor = strokeColor;
            drawable.setStrokeColor(rippleColor);

            if (surfaceDrawable != null) {
                surfaceDrawable.setStrokeWidth(strokeWidth);

                int surfaceColor =
                        useSurfaceColor
                                ? com.lansano.otpublishers.headless.UI.UIProperty.j_2.X(
                                        button.getContext(),
                                        ThemeAttrs.resolve(R.attr.colorSurface, button))
                                : Color.TRANSPARENT;
                surfaceDrawable.setStrokeColor(ColorStateList.valueOf(surfaceColor));
            }
        }
    }

}
