/*
 * Orders two objects by the rule chosen by kind: kind 0 defers to the event list model's
 * comparison of two events, and any other kind compares files by modification time.
 */
package app.events2;

import com.dranotix.tickets.eventlist.TmxEventListModel;
import com.dranotix.tickets.eventlist.TmxEventListResponseBody;

import java.io.File;
import java.util.Comparator;

public final class EventOrderComparator implements Comparator {
    public final int kind;

    public EventOrderComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object left, Object right) {
        switch (kind) {
            case 0:
                return TmxEventListModel.a((TmxEventListResponseBody.TmEvent) left, (TmxEventListResponseBody.TmEvent) right);
            default:
                // Newest file first.
                File leftFile = (File) left;
                File rightFile = (File) right;
                // Long.compare avoids overflow from subtracting timestamps. With the left file
                // modified at 100 and the right at 200, the result is 1, so the older left file
                // sorts after.
                return Long.compare(rightFile.lastModified(), leftFile.lastModified());
        }
    }
}
