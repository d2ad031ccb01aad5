/*
 * Forwards its three constructor arguments to the superclass and adds a mutable Paint that
 * construction leaves null.
 */
package gpp.paint;

import android.graphics.Paint;

public final class ShadowPaintItem extends com.lansano.otpublishers.headless.gpp.d_2 {
    public Paint paint;

    public ShadowPaintItem(int i, Object obj, Object obj2) {
        super(i, obj, obj2);
    }
}
