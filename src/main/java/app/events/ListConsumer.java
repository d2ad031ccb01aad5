/*
 * accept throws NullPointerException on every call, because throwing a null reference does so.
 */
package app.events;

import java.util.ArrayList;

public final class ListConsumer {

    public final void accept(ArrayList list) {
        throw null;
    }
}
