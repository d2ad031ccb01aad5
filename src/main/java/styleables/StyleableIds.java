/*
 * Holds two public constant int arrays: summaryAttrs with two entries and bannerAttrs with seven.
 */
package styleables;

// Styleable attribute id arrays
public final class StyleableIds {
	public static final int[] summaryAttrs = {2130969359, 2130969937};
	public static final int[] bannerAttrs = {16842931, 2130969379, 2130969380, 2130969381, 2130969430, 2130969440, 2130969441};
}
