/*
 * Dialog click listener that passes the dialog and the clicked button index to onDialogConfirm
 * unchanged.
 */
package com.dranotix.tickets.eventlist;

import android.content.DialogInterface;

public final class EventListDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        TmxEventListView$onViewCreated$8.onDialogConfirm(dialog, which);
    }
}
