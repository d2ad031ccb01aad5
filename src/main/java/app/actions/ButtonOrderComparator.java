/*
 * Orders MaterialButtons within one group by the H flag, then by pressed state, then by child
 * index.
 */
package app.actions;

import android.view.ViewGroup;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonGroup;

import java.util.Comparator;

public final class ButtonOrderComparator implements Comparator {
    public final MaterialButtonGroup group;

    public ButtonOrderComparator(MaterialButtonGroup group) {
        this.group = group;
    }

    @Override
    public final int compare(Object oa, Object ob) {
        MaterialButton button = (MaterialButton) oa;
        MaterialButton button1 = (MaterialButton) ob;
        Object o2 = MaterialButtonGroup.M;
        ViewGroup group = this.group;
        group.getClass();
        // Boolean compareTo sorts false before true, so a button with H false comes first; pressed
        // state and then child index only break ties, e.g. two unpressed buttons at indexes 2 and
        // 5 compare negative.
        int compareTo = Boolean.valueOf(button.H).compareTo(Boolean.valueOf(button1.H));
        if (compareTo != 0) {
            return compareTo;
        }
        int compareTo1 = Boolean.valueOf(button.isPressed()).compareTo(Boolean.valueOf(button1.isPressed()));
        if (compareTo1 != 0) {
            return compareTo1;
        }
        return Integer.compare(group.indexOfChild(button), group.indexOfChild(button1));
    }
}
