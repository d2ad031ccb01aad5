/*
 * Holds one ViewStructure so it can be returned as a single typed value.
 */
package app.contentcapture;

import android.view.ViewStructure;

public final class ViewStructureHolder {
    public final ViewStructure structure;

    public ViewStructureHolder(ViewStructure structure) {
        this.structure = structure;
    }
}
