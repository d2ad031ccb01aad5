/*
 * Declares the restrictions callback Binder interface, whose descriptor swaps each '$' for '.'.
 */
package zallevio.restrictions;

import android.os.IInterface;

public interface ZalleVioRestrictionsCallback extends IInterface {
    public static final String DESCRIPTOR = "androidx$core$app$unusedapprestrictions$IZalleVioRestrictionsBackportCallback".replace('$', '.');
}
