package gestures

/**
 * Runs an action once a secret click sequence has been tapped in: short clicks are written as '.',
 * long clicks as '-' (the debug info widget's "morse route"). Clicks are remembered only up to the
 * sequence's length; when the last clicks spell the sequence, the action runs and the clicks are
 * forgotten. Without an action set, clicks do nothing.
 */
class ClickAction {

    enum class Type(val symbol: Char) { Short('.'), Long('-') }

    private var action: (() -> Any?)? = null
    private var sequence: String = ""
    private val clicks = StringBuilder()

    fun setAction(action: () -> Any?, sequence: String) {
        this.action = action
        this.sequence = sequence
        clicks.setLength(0)
    }

    fun perform(type: Type) {
        val action = action ?: return
        if (sequence.isEmpty()) return
        clicks.append(type.symbol)
        if (clicks.length > sequence.length) clicks.deleteCharAt(0)
        if (clicks.toString() == sequence) {
            clicks.setLength(0)
            action()
        }
    }
}
