package gestures

import org.junit.Assert.assertEquals
import org.junit.Test

class ClickActionTest {

    @Test
    fun runsOnceTheLastClicksSpellTheSequence() {
        var runs = 0
        val clickAction = ClickAction().apply { setAction(action = { runs++ }, sequence = ".-.") }
        // A wrong start is forgotten as later clicks push it out.
        listOf(ClickAction.Type.Long, ClickAction.Type.Short, ClickAction.Type.Long).forEach(clickAction::perform)
        assertEquals(0, runs)
        clickAction.perform(ClickAction.Type.Short)
        assertEquals(1, runs)
        // The clicks are forgotten after a match, so the next one needs the whole sequence again.
        clickAction.perform(ClickAction.Type.Short)
        assertEquals(1, runs)
    }

    @Test
    fun withoutActionClicksDoNothing() {
        ClickAction().perform(ClickAction.Type.Long)
    }
}
