/*
 * Base resource wrapping a drawable that must not be null. get hands out a fresh drawable from the
 * constant state when there is one, so callers do not share mutable state, and initialize prepares
 * the bitmap or first GIF frame for drawing.
 */
package drawable;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import checks.NullChecks;

import engine.DecodedResource;
import engine.InitializableResource;

import gif.AnimatedGifDrawable;

public abstract class DrawableResource<T extends Drawable> implements DecodedResource, InitializableResource {
    public final T drawable;

    public DrawableResource(T drawable) {
        NullChecks.checkNotNull(drawable, "Argument must not be null");
        this.drawable = drawable;
    }

    @Override
    public final Object get() {
        Drawable.ConstantState constantState = this.drawable.getConstantState();
        // Without a constant state the stored instance itself is returned, shared by every caller.
        return constantState == null ? this.drawable : constantState.newDrawable();
    }

    @Override
    public void initialize() {
        Drawable drawable = this.drawable;
        // Only bitmap and animated GIF drawables are prepared; any other type is left as is.
        if (drawable instanceof BitmapDrawable) {
            ((BitmapDrawable) drawable).getBitmap().prepareToDraw();
        } else if (drawable instanceof AnimatedGifDrawable) {
            ((AnimatedGifDrawable) drawable).state.frameLoader.firstFrame.prepareToDraw();
        }
    }
}
