/*
 * Pass-through decoder that accepts every source in handles without inspecting it and wraps a
 * non-null drawable in a GenericDrawableResource, returning null for a null source.
 */
package drawable;

import android.graphics.drawable.Drawable;

import engine.DecodedResource;

import load.DecodeOptions;
import load.Decoder;

public final class DrawableDecoder implements Decoder {
    @Override
    public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) {
        Drawable drawable = (Drawable) source;
        if (drawable != null) {
            return new GenericDrawableResource(drawable);
        }
        return null;
    }

    @Override
    public final boolean handles(Object source, DecodeOptions options) {
        Drawable drawable = (Drawable) source;
        // Claims every source; a non-Drawable still fails with ClassCastException on the cast.
        return true;
    }
}
