/*
 * Mutable holder of layout settings for a group of items: counts, an index range, spacing, minimum
 * sizes, flags, timing, and three style references. All fields are public and are read or written
 * directly. The two getters replace a null alignment or orientation with a default and store it
 * back.
 */
package app.layout;

import alignment.AlignmentMode;

public final class ItemLayout {
    public int columns;
    public int rows;
    public int itemCount;
    public int selectedIndex;
    public int firstIndex;
    public int lastIndex;
    public int spacingStart;
    public float weight;
    public int spacingEnd;
    public int minWidth;
    public boolean isEnabled;
    public boolean isVisible;
    public boolean isWrapping;
    public boolean isReversed;
    public long startTime;
    public long endTime;
    public int minHeight;
    public int spacingTop;
    public int spacingBottom;
    public MoreInfoSecondCallback orientation;
    public AlignmentMode alignment;
    public MoreInfoThirdCallback decoration;
    /**
     * maxLines starts at 3 and gravity at -1; the other numbers start at zero and the flags at
     * false.
     */
    public int maxLines = 3;
    public int gravity = -1;

    // Falls back to NONE when no alignment was set.
    public final AlignmentMode getAlignment() {
        // Writing the default into the field means later direct reads of alignment also see NONE.
        if (this.alignment == null) {
            this.alignment = AlignmentMode.NONE;
        }
        return this.alignment;
    }

    // Falls back to HORIZONTAL when no orientation was set.
    public final MoreInfoSecondCallback getOrientation() {
        if (this.orientation == null) {
            this.orientation = MoreInfoSecondCallback.HORIZONTAL;
        }
        return this.orientation;
    }
}
