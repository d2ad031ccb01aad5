/*
 * Two attribute resource ids kept together in one static array.
 */
package app.resources;

public final class ResourceIds {
    public static final int[] attrIds = {2130968719, 2130968976};
}
