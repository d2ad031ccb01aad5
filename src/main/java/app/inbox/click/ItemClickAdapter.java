package app.inbox.click;

import com.allevan.leapmobile.lorroren.inbox.ui.InboxModels;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a click on an inbox item view to the callback, passing the item's id.
 */
public final class ItemClickAdapter implements Function1<Object, Object> {
    public final Function1<Object, Object> onClick;
    public final InboxModels.InboxItem item;

    public ItemClickAdapter(Function1<Object, Object> onClick, InboxModels.InboxItem item) {
        this.onClick = onClick;
        this.item = item;
    }

    /**
     * The clicked view is ignored; only the item's id reaches the callback, and the callback's
     * result is dropped.
     */
    @Override
    public final Object invoke(Object view) {
        onClick.invoke(item.id);
        return Unit.INSTANCE;
    }
}
