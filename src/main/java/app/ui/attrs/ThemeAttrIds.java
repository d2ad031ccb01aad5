/*
 * Attribute id arrays: two theme ids and one system id.
 */
package app.ui.attrs;

/**
 * Styleable attribute id arrays.
 */
public final class ThemeAttrIds {
    public static final int[] themeAttrs = {2130968699, 2130970207};

    public static final int[] systemAttrs = {16842766};
}
