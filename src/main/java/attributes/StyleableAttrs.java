/*
 * Six public static int arrays with fixed contents; nothing here computes anything. Each array is
 * in ascending numeric order, and some values recur across arrays, for example 2130969219 and
 * 2130969220 in both chipAttrs and buttonAttrs.
 */
package attributes;

/**
 * Styleable attribute id arrays.
 */
public final class StyleableAttrs {
    public static final int[] toolbarAttrs = { 16843173, 16843551, 16844359, 2130968628, 2130969360 };
    public static final int[] chipAttrs = { 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220 };
    public static final int[] cardAttrs = { 16844082, 16844083, 16844095, 16844143, 16844144, 2130969211, 2130969221, 2130969222, 2130969223, 2130970187 };
    public static final int[] buttonAttrs = { 2130969219, 2130969220, 2130969222 };
    public static final int[] textAttrs = { 16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051 };
    public static final int[] imageAttrs = { 16843173, 16844052 };
}
