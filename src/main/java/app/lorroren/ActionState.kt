package app.lorroren

/**
 * Action state holding a pending flag and the handler to run for it.
 */
public class ActionState {
    /**
     * Starts not pending, with no handler.
     */
    public var isPending: Boolean = false
    public var callback: ActionCallbacks? = null

    public interface ActionCallbacks {
        public fun onAccept()

        public fun onDismiss()
    }
}
