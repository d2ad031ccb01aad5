/*
 * Resource for an arbitrary drawable, reporting its runtime class, an approximate byte size and a
 * recycle step that does nothing.
 */
package drawable;

import android.graphics.drawable.Drawable;

public final class GenericDrawableResource extends DrawableResource<Drawable> {
    public GenericDrawableResource(Drawable drawable) {
        super(drawable);
    }

    @Override
    public final Class<Drawable> getResourceClass() {
        return (Class<Drawable>) this.drawable.getClass();
    }

    @Override
    public final int getSize() {
        Drawable drawable = this.drawable;
        // Four bytes per intrinsic pixel, at least 1; a drawable reporting width -1 and height 20
        // gives -80, so 1.
        return Math.max(1, drawable.getIntrinsicWidth() * 4 * drawable.getIntrinsicHeight());
    }

    @Override
    public final void recycle() {
    }
}
