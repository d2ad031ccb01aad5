/*
 * Glide-style decoders for animated WebP and, from SDK 31, animated AVIF using the platform
 * ImageDecoder. The shared instance holds the header parsers and the byte array pool; a
 * byte-buffer decoder and a stream decoder each sniff the image type with those parsers in
 * handles, then pass a decoder source to decodeAnimated. That method yields a resource wrapping
 * the AnimatedImageDrawable, or throws IOException if the platform returns any other drawable
 * type.
 */
package drawable;

import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import decoding.HeaderDecodedListener;

import engine.DecodedResource;

import load.DecodeOptions;
import load.Decoder;

import pool.ArrayBufferPool;

import util.ArgumentChecks;
import util.ByteBuffers;

public final class AnimatedImageDecoder {
    public final ArrayBufferPool arrayPool;
    /**
     * Header parsers tried when detecting the image type in both handles methods.
     */
    public final ArrayList decoders;

    public static final class AnimatedDrawableResource implements DecodedResource {
        public final AnimatedImageDrawable drawable;

        public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
            this.drawable = animatedImageDrawable;
        }

        @Override
        public final Class<Drawable> getResourceClass() {
            return Drawable.class;
        }

        @Override
        public final int getSize() {
            Bitmap.Config config = Bitmap.Config.ARGB_8888;
            // Estimated bytes per frame doubled; if the helper reports 4 bytes for ARGB_8888, a
            // 100 by 50 image gives 4 times 5000 times 2, or 40000.
            return (ArgumentChecks.getBytesPerPixel(config) * (this.drawable.getIntrinsicHeight() * this.drawable.getIntrinsicWidth())) * 2;
        }

        @Override
        public final Object get() {
            // Hands out the same drawable instance on every call.
            return drawable;
        }

        @Override
        public final void recycle() {
            AnimatedImageDrawable animatedImageDrawable = this.drawable;
            // Stops playback and drops animation callbacks so a recycled resource no longer
            // animates.
            animatedImageDrawable.stop();
            animatedImageDrawable.clearAnimationCallbacks();
        }
    }

    public static final class AnimatedByteBufferDecoder implements Decoder {
        public final AnimatedImageDecoder animatedDecoder;

        public AnimatedByteBufferDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.animatedDecoder = animatedImageDecoder;
        }

        @Override
        public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
            return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource((ByteBuffer) source), width, height, options);
        }

        @Override
        public final boolean handles(Object source, DecodeOptions options) {
            ArrayList arrayList = this.animatedDecoder.decoders;
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(arrayList, (ByteBuffer) source);
            // Anything other than these two types, including still images, is refused; AVIF is
            // only accepted on SDK 31 or newer.
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }

    public static final class AnimatedStreamDecoder implements Decoder {
        public final AnimatedImageDecoder animatedDecoder;

        public AnimatedStreamDecoder(AnimatedImageDecoder animatedImageDecoder) {
            this.animatedDecoder = animatedImageDecoder;
        }

        @Override
        public final DecodedResource decode(Object source, int width, int height, DecodeOptions options) throws IOException {
            // The stream is converted to a ByteBuffer before a source is created, then decoded the
            // same way as the buffer path.
            return AnimatedImageDecoder.decodeAnimated(ImageDecoder.createSource(ByteBuffers.fromStream((InputStream) source)), width, height, options);
        }

        @Override
        public final boolean handles(Object source, DecodeOptions options) throws IOException {
            ArrayList arrayList = this.animatedDecoder.decoders;
            // The array pool is passed to Glide's type detection, which can use pooled buffers
            // when reading the stream header.
            ImageHeaderParser.ImageType type = ImageHeaderParserUtils.getType(arrayList, (InputStream) source, this.animatedDecoder.arrayPool);
            return type == ImageHeaderParser.ImageType.ANIMATED_WEBP || (Build.VERSION.SDK_INT >= 31 && type == ImageHeaderParser.ImageType.ANIMATED_AVIF);
        }
    }

    public AnimatedImageDecoder(ArrayList arrayList, ArrayBufferPool arrayBufferPool) {
        this.decoders = arrayList;
        this.arrayPool = arrayBufferPool;
    }

    public static AnimatedDrawableResource decodeAnimated(ImageDecoder.Source source, int width, int height, DecodeOptions options) throws IOException {
        // The listener gets the requested width, height and options for the platform to call once
        // the header is read.
        Drawable decodeDrawable = ImageDecoder.decodeDrawable(source, new HeaderDecodedListener(width, height, options));
        if (decodeDrawable instanceof AnimatedImageDrawable) {
            return new AnimatedDrawableResource((AnimatedImageDrawable) decodeDrawable);
        }
        throw new IOException("Received unexpected drawable type for animated image, failing: " + decodeDrawable);
    }
}
