/*
 * Codec decoder exception that also records the surface passed in. It keeps the surface's identity
 * hash code (0 for null) and whether it was valid, with a null surface counted as valid.
 */
package app.events;

import android.view.Surface;

import codec.CodecDecoderException;
import codec.CodecInfo;

public class VideoSurfaceException extends CodecDecoderException {

    public final int surfaceIdentityHashCode;
    public final boolean isSurfaceValid;

    public VideoSurfaceException(Throwable cause, CodecInfo codecInfo, Surface surface) {
        super(cause, codecInfo);
        this.surfaceIdentityHashCode = System.identityHashCode(surface);
        this.isSurfaceValid = surface == null || surface.isValid();
    }
}
