/*
 * A final subclass with no members of its own, forwarding all three constructor arguments
 * unchanged.
 */
package gpp.paint;

public final class GlowItem extends com.lansano.otpublishers.headless.gpp.d_2 {
    public GlowItem(int i, Object obj, Object obj2) {
        super(i, obj, obj2);
    }
}
